/** Stand-in for Minecraft's BlockState: every block but air is a full solid cube. */
package net.minecraft;

public class class_2680 {
    public final class_2248 block;

    public class_2680(class_2248 block) { this.block = block; }

    public boolean method_26215() { return block == class_2248.AIR; }
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) { return !method_26215(); }
}
