/** Stand-in for Minecraft's NbtCompound: a map from keys to numbers, strings, UUIDs, compounds and lists. */
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }
    public boolean method_33133() { return values.isEmpty(); }
    /**
     * Values stored through the typed setters are kept as raw Java objects, so replacing one
     * returns null, where Minecraft returns the previous element.
     */
    public class_2520 method_10566(String key, class_2520 value) { return values.put(key, value) instanceof class_2520 old ? old : null; }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10567(String key, byte value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putDouble(String key, double value) { values.put(key, value); }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public UUID method_25926(String key) {
        return values.get(key) instanceof int[] a && a.length == 4
                ? new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL) : null;
    }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public byte method_10571(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** A list of compounds for type 10, of lists for type 9; an empty list for a missing key or another type. */
    public class_2499 method_10554(String key, int type) {
        // Any list whose first element is not a compound counts as type 9 here, while Minecraft
        // checks the list's stored element type and supports every type id.
        return values.get(key) instanceof class_2499 l && (l.isEmpty() || type == (l.get(0) instanceof class_2487 ? 10 : 9)) ? l : new class_2499();
    }

    public class_2487 method_10543(class_2487 other) {
        values.putAll(other.values);
        return this;
    }

    @Override
    public String toString() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + snbt(e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }

    private static String snbt(Object value) {
        if (value instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        if (value instanceof Byte b) return b + "b";
        if (value instanceof Double d) return d + "d";
        if (value instanceof int[] a) return Arrays.stream(a).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]"));
        return String.valueOf(value);
    }
}
