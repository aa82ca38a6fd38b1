/** Stand-in for Fabric API's BiomeModifications: keeps each spawn entry with its biome selector. */
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2960;

public final class BiomeModifications {
    public static final List<Spawn> SPAWNS = new ArrayList<>();

    /**
     * Unlike Fabric, the spawn group and weight are dropped here.
     */
    public static void addSpawn(Predicate<class_2960> biomeSelector, class_1311 spawnGroup, class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(biomeSelector, entityType, minGroupSize, maxGroupSize));
    }

    public record Spawn(Predicate<class_2960> biomes, class_1299<?> type, int min, int max) {
    }
}
