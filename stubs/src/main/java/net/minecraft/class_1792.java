/** Stand-in for Minecraft's Item. */
package net.minecraft;

public class class_1792 {
    /**
     * The settings are ignored here.
     */
    public class_1792(class_1793 settings) {
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.PASS; }

    public class_2561 method_7848() { return class_2561.method_43470(class_7923.field_41178.method_10221(this).path()); }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
    }
}
