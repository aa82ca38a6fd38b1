/** Stand-in for Minecraft's Direction: up and the four horizontal ones. */
package net.minecraft;

public enum class_2350 {
    field_11036(0, 1, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), NORTH(0, 0, -1), EAST(1, 0, 0);

    public final int offsetX, offsetY, offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** The horizontal direction of a yaw: 0 south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(double yaw) { return values()[1 + Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)]; }
}
