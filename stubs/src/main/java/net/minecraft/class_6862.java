/** Stand-in for Minecraft's TagKey; an item tag also holds its items. */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_6862<T> {
    public final class_2960 id;
    public final Set<T> values = new HashSet<>();

    class_6862(class_2960 id) { this.id = id; }

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(id);
    }
}
