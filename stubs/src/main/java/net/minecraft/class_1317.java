/** Stand-in for Minecraft's SpawnRestriction: keeps each type's spawn predicate. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
    public static final Map<class_1299<?>, class_4306<?>> PREDICATES = new HashMap<>();

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_1319 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        // Ignores location and heightmap and overwrites a repeated registration, where Minecraft
        // throws.
        PREDICATES.put(type, predicate);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        class_4306<T> predicate = (class_4306<T>) PREDICATES.get(type);
        return predicate == null || predicate.test(type, world, reason, pos, random);
    }

    /** Stand-in for SpawnRestriction.Location. */
    public enum class_1319 {
        field_6317
    }

    /** Stand-in for SpawnRestriction.SpawnPredicate. */
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
