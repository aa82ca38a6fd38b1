/** Stand-in for Minecraft's ServerWorld. */
package net.minecraft;

public class class_3218 extends class_1937 implements class_5425 {
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.printf("[particles] %d %s at %.1f %.1f %.1f%n", count, particle.id(), x, y, z);
        // Returns count, while Minecraft counts the receiving players.
        return count;
    }
}
