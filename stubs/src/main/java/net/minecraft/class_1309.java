/** Stand-in for Minecraft's LivingEntity: attributes, health, damage and death. */
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private float health;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132 container = FabricDefaultAttributeRegistry.get(type);
        if (container != null) container.values.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        health = method_6063();
    }

    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }

    public double method_26825(class_1320 attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? 0 : instance.getValue();
    }

    public float method_6032() { return health; }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public void method_6033(float health) { this.health = Math.max(0F, Math.min(health, method_6063())); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public class_5819 method_6051() { return random; }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    /**
     * Always the empty stack because this stub keeps no equipment, unlike Minecraft.
     */
    public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }
    public Iterable<class_1799> method_5661() { return List.of(); }
    public int method_6096() { return 0; }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    public boolean method_6121(class_1297 target) {
        return target.method_5643(new class_1282(this), (float) method_26825(class_5134.field_23721));
    }

    /** Lowers health; at 0 the entity dies, the death event fires and it leaves the world. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        // Takes the raw amount off with no armor, protection or invulnerability-tick reduction as
        // in Minecraft.
        health = Math.max(0F, health - amount);
        System.out.println("[hurt] " + this + " health " + health + "/" + method_6063());
        if (health == 0F) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            // Removed at once, while Minecraft keeps the body through its death animation ticks
            // first.
            method_37908().removeEntity(this);
        }
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) { nbt.putDouble("Health", health); }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) health = (float) nbt.getDouble("Health");
    }
}
