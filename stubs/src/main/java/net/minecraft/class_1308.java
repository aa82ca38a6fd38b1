/** Stand-in for Minecraft's MobEntity: goals, navigation, look control and a target. */
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {}

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23717, 16.0);
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        return entityData;
    }

    /**
     * Always false; Minecraft's MobEntity returns true by default.
     */
    public boolean method_5974(double distanceSquared) { return false; }
    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.PASS; }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6201.tick();
        navigation.tick();
        lookControl.tick();
    }
}
