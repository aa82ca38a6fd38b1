/** Stand-in for Minecraft's EntityNavigation: a straight line toward the target at speed times MOVEMENT_SPEED a tick. */
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 target;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * Always accepts, while Minecraft returns false when no path is found.
     */
    public boolean method_6335(class_1297 target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void method_6340() { target = null; }
    public boolean method_23966() { return target != null; }

    public void tick() {
        if (target == null) return;
        double dx = target.method_23317() - mob.method_23317(), dz = target.method_23321() - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 1.0) {
            target = null;
            return;
        }
        double step = Math.min(distance, speed * mob.method_26825(class_5134.field_23719));
        mob.faceTowards(target.method_23317(), target.method_23321());
        // Height stays fixed, while Minecraft's navigation follows the terrain.
        mob.method_5814(mob.method_23317() + dx / distance * step, mob.method_23318(), mob.method_23321() + dz / distance * step);
    }
}
