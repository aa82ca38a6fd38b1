/** Stand-in for Minecraft's ItemTags. */
package net.minecraft;

public final class class_3489 {
    private static final class_1792 AIR = class_1802.field_8162; // the items are registered first

    /**
     * These are fixed member lists, while Minecraft loads tag contents from data packs.
     */
    public static final class_6862<class_1792> field_15539 = of("logs", "oak_log", "birch_log", "spruce_log");
    public static final class_6862<class_1792> field_25808 = of("stone_crafting_materials", "cobblestone", "blackstone", "cobbled_deepslate");

    private static class_6862<class_1792> of(String id, String... items) {
        class_6862<class_1792> tag = new class_6862<>(new class_2960(id));
        for (String item : items) tag.values.add(class_7923.field_41178.method_10223(new class_2960(item)));
        return tag;
    }
}
