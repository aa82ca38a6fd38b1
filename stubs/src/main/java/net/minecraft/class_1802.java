/** Stand-in for Minecraft's Items: those the mod names and those a player needs for its jobs. */
package net.minecraft;

public final class class_1802 {
    /**
     * Air is a plain item here, unlike Minecraft's dedicated air item class.
     */
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_8229 = register("bread");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_8054 = register("gunpowder");

    static {
        // These are registered only by id with no constant of their own, while Minecraft's Items
        // has a field for each.
        for (String id : "golden_apple ender_pearl lapis_lazuli".split(" ")) register(id);
        for (String id : "oak_log birch_log spruce_log cobblestone blackstone cobbled_deepslate stone dirt".split(" ")) {
            register(id, new class_1747(new class_2248(id), new class_1792.class_1793()));
        }
        register("iron_helmet", new class_1738(class_1304.field_6169, 2, new class_1792.class_1793()));
        register("iron_chestplate", new class_1738(class_1304.field_6174, 6, new class_1792.class_1793()));
        register("iron_leggings", new class_1738(class_1304.field_6172, 5, new class_1792.class_1793()));
        register("iron_boots", new class_1738(class_1304.field_6166, 2, new class_1792.class_1793()));
    }

    private static class_1792 register(String id) { return register(id, new class_1792(new class_1792.class_1793())); }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
