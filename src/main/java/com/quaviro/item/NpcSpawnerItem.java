/*
 * Handles using this item on a block: it creates an NPC entity, picks its skin from the stack's
 * data, places it centred on the block above the clicked one facing the player's yaw, names it,
 * and adds it to the world. One item is consumed only under the condition at the end.
 */
package com.quaviro.item;

import com.quaviro.entity.ModEntities;
import com.quaviro.entity.NpcEntity;
import com.quaviro.entity.NpcSkin;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/** Right-click a block to summon an NPC on top of it. */
public class NpcSpawnerItem extends class_1792 {

    public NpcSpawnerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // When the world's field_9236 flag is set, this reports success but spawns nothing.
        if (world.field_9236) {
            return class_1269.method_29236(true);
        }
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037().method_10084();

        NpcEntity npc = ModEntities.NPC.method_5883(world);
        // If entity creation yields null, return before anything is placed or consumed.
        if (npc == null) {
            return class_1269.field_5814;
        }

        // Optional "skin" NBT tag on the stack picks the NPC's skin.
        var nbt = context.method_8041().method_7969();
        String skin = (nbt != null && nbt.method_10545("skin")) ? nbt.method_10558("skin") : NpcSkin.DEFAULT_SKIN;
        npc.setSkin(skin);

        float yaw = player != null ? player.method_36454() : 0F;
        // Adds 0.5 to the first and third coordinates to centre the NPC on the block, so block
        // 10,65,-3 gives 10.5,65,-2.5. Pitch is always 0.
        npc.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0F);
        npc.method_5665(class_2561.method_43470("NPC"));
        npc.method_5880(true);
        world.method_8649(npc);

        // One item is used up only when a player exists and that player's field_7477 flag is
        // false.
        if (player != null && !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.method_29236(true);
    }
}
