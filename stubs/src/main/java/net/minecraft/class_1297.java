/** Stand-in for Minecraft's Entity: id, UUID, position, yaw, age and custom name. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private final class_1937 world;
    protected final class_2945 field_6011 = new class_2945();
    protected final class_5819 random = class_5819.method_43053();
    public int field_6012;
    public boolean removed;
    private double x, y, z;
    private float yaw;
    private class_2561 customName;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected void method_5693() {}
    protected void method_5652(class_2487 nbt) {}
    protected void method_5749(class_2487 nbt) {}
    /**
     * Only counts the age up, unlike Minecraft, whose tick also runs the full base tick with its
     * fire, fluid and portal updates.
     */
    public void method_5773() { field_6012++; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.PASS; }

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public boolean method_5805() { return !removed; }
    public boolean method_5765() { return false; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_17682() { return type.dimensions.height(); }
    public class_243 method_33571() { return new class_243(x, y + method_17682() * 0.85, z); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public class_2350 method_5735() { return class_2350.fromYaw(yaw); }

    public double method_5858(class_1297 other) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The pitch argument is ignored here, while Minecraft stores it too.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
    }

    /** Turns the yaw toward a point, as Minecraft measures it (0 faces south). */
    public void faceTowards(double x, double z) {
        if (x != this.x || z != this.z) yaw = (float) Math.toDegrees(Math.atan2(z - this.z, x - this.x)) - 90F;
    }

    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 method_5797() { return customName; }
    public boolean method_16914() { return customName != null; }
    public void method_5880(boolean visible) {} // the stand-in draws no name tags

    /**
     * Falls back to the type's registry path as literal text, where Minecraft gives the entity
     * type's translated name.
     */
    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(class_7923.field_41177.method_10221(type).path());
    }

    /** Saves the entity as a chunk does: position, UUID, name, then the custom data. */
    public class_2487 writeNbt(class_2487 nbt) {
        // Uses plain x, y, z and yaw keys here, while Minecraft writes a Pos list and a Rotation
        // list and stores the custom name as JSON text.
        nbt.putDouble("x", x);
        nbt.putDouble("y", y);
        nbt.putDouble("z", z);
        nbt.putDouble("yaw", yaw);
        nbt.method_25927("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        method_5808(nbt.getDouble("x"), nbt.getDouble("y"), nbt.getDouble("z"), (float) nbt.getDouble("yaw"), 0F);
        if (nbt.method_25926("UUID") != null) uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }

    @Override
    public String toString() {
        return String.format("#%d %s \"%s\" at %.1f %.1f %.1f", id, class_7923.field_41177.method_10221(type), method_5477().getString(), x, y, z);
    }
}
