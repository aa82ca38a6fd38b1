/*
 * Builds the quaviro:npc entity type during class initialisation with a 0.6 by 1.8 size, a
 * 64-block tracking range and an update rate of 2. The type exists as soon as ModEntities is first
 * touched, but nothing else is added until register() is called. register() attaches the NPC's
 * default attributes and a spawn rule that defers to NpcEntity::canSpawnNaturally. It then adds
 * weighted natural spawns to eight vanilla biome tags.
 */
package com.quaviro.entity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;

/**
 * 注册 NPC 实体类型、属性及自然生成规则。
 */
public final class ModEntities {

    public static final net.minecraft.class_1299<NpcEntity> NPC = net.minecraft.class_2378.method_10230(
            net.minecraft.class_7923.field_41177,
            new net.minecraft.class_2960("quaviro", "npc"),
            FabricEntityTypeBuilder.<NpcEntity>create(net.minecraft.class_1311.field_6294, NpcEntity::new)
                    .dimensions(net.minecraft.class_4048.method_18385(0.6F, 1.8F))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(2)
                    .build()
    );

    private ModEntities() {}

    public static void register() {
        // The attribute set comes from NpcEntity.createNpcAttributes() and is keyed by the NPC
        // value built above.
        FabricDefaultAttributeRegistry.register(NPC, NpcEntity.createNpcAttributes());

        // 生成限制：地面生成，具体条件由 canSpawnNaturally 判定
        net.minecraft.class_1317.method_20637(NPC,
                net.minecraft.class_1317.class_1319.field_6317,
                net.minecraft.class_2902.class_2903.field_13203,
                NpcEntity::canSpawnNaturally);

        // 自然刷新：主世界常见生物群落
        addNaturalSpawn("is_forest", 6, 1, 3);
        // Plains has the highest weight at 8, and groups here run from 1 to 3.
        addNaturalSpawn("is_plains", 8, 1, 3);
        addNaturalSpawn("is_taiga", 5, 1, 3);
        // Mountain, swamp and badlands use weight 4 and cap groups at 2.
        addNaturalSpawn("is_mountain", 4, 1, 2);
        addNaturalSpawn("is_jungle", 5, 1, 3);
        addNaturalSpawn("is_savanna", 5, 1, 3);
        addNaturalSpawn("is_swamp", 4, 1, 2);
        addNaturalSpawn("is_badlands", 4, 1, 2);
    }

    /**
     * Resolves biomeTag under the minecraft namespace, so "is_forest" selects minecraft:is_forest.
     * It then adds NPC to every biome in that tag through BiomeModifications, using the same
     * class_1311.field_6294 value the builder uses.
     */
    private static void addNaturalSpawn(String biomeTag, int weight, int minGroup, int maxGroup) {
        net.minecraft.class_6862<net.minecraft.class_1959> biomes = net.minecraft.class_6862.method_40092(
                net.minecraft.class_7924.field_41236,
                new net.minecraft.class_2960("minecraft", biomeTag));
        BiomeModifications.addSpawn(
                BiomeSelectors.tag(biomes),
                net.minecraft.class_1311.field_6294,
                NPC, weight, minGroup, maxGroup);
    }
}
