/** Stand-in for Minecraft's Registries. */
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(new class_2960("air"));
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(null);
}
