/** Stand-in for Minecraft's LookControl: turns the mob toward the point on its next tick. */
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_243 point;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        method_20248(entity.method_23317(), entity.method_33571().field_1351, entity.method_23321());
    }

    public void method_20248(double x, double y, double z) { point = new class_243(x, y, z); }

    public void tick() {
        if (point == null) return;
        mob.faceTowards(point.field_1352, point.field_1350);
        point = null;
    }
}
