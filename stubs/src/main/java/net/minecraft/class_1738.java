/** Stand-in for Minecraft's ArmorItem: a slot and a protection value. */
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slot;
    private final int protection;

    public class_1738(class_1304 slot, int protection, class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.protection = protection;
    }

    public class_1304 method_7685() { return slot; }
    public int method_7687() { return protection; }
}
