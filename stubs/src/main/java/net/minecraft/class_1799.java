/** Stand-in for Minecraft's ItemStack: an item, a count and NBT. */
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    public int count;
    public class_2487 nbt;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return count <= 0 || item == class_1802.field_8162; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7934(int amount) { count -= amount; }
    public class_2487 method_7969() { return nbt; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_31573(class_6862<class_1792> tag) { return tag.values.contains(method_7909()); }

    /**
     * Copies even an empty stack, where Minecraft returns the shared empty stack.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : new class_2487().method_10543(nbt);
        return copy;
    }

    @Override
    public String toString() { return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()) + (nbt == null ? "" : nbt); }
}
