/** Stand-in for Minecraft's EntityType: a factory and dimensions. */
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1299<T extends class_1297> {
    /**
     * All three build plain class_1588 instances, not Minecraft's zombie, skeleton or creeper
     * classes.
     */
    public static final class_1299<class_1588> field_6051 = hostile("zombie");
    public static final class_1299<class_1588> field_6137 = hostile("skeleton");
    public static final class_1299<class_1588> field_6046 = hostile("creeper");
    public static final class_1299<class_1657> PLAYER = class_2378.method_10230(class_7923.field_41177, new class_2960("player"),
            new class_1299<>(null, class_4048.method_18385(0.6F, 1.8F)));

    static {
        FabricDefaultAttributeRegistry.register(PLAYER, new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23721, 1.0));
    }

    private final class_4049<T> factory;
    public final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    private static class_1299<class_1588> hostile(String id) {
        class_1299<class_1588> type = class_2378.method_10230(class_7923.field_41177, new class_2960(id),
                new class_1299<>(class_1588::new, class_4048.method_18385(0.6F, 1.95F)));
        FabricDefaultAttributeRegistry.register(type, class_1588.method_26828().method_26868(class_5134.field_23719, 0.23));
        return type;
    }

    /** Stand-in for EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
