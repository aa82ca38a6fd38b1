/*
 * Sets the mod up at load by registering the NPC entity types, the quaviro npc_spawner item and
 * the server packet receivers. It then hooks the after-death event so that a kill credited to a
 * server player reaches the quest tracking.
 */
package com.quaviro;

import com.quaviro.entity.ModEntities;
import com.quaviro.item.NpcSpawnerItem;
import com.quaviro.network.ModNetworking;
import com.quaviro.quest.QuestData;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/** 模组入口：注册 NPC、召唤物品、网络包，以及击杀任务的计数。 */
public class QuaviroMod implements ModInitializer {

    @Override
    public void onInitialize() {
        ModEntities.register();
        net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178,
                new net.minecraft.class_2960("quaviro", "npc_spawner"),
                new NpcSpawnerItem(new net.minecraft.class_1792.class_1793()));
        ModNetworking.registerServerReceivers();

        // 玩家击杀生物时推进附近 NPC 的击杀任务
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Deaths whose source yields no server player are ignored.
            if (damageSource.method_5529() instanceof net.minecraft.class_3222 player) {
                QuestData.onMobKilled(player, entity);
            }
        });
    }
}
