/** Stand-in for Minecraft's HeldItemFeatureRenderer. */
package net.minecraft;

public class class_989<T extends class_1309, M extends class_572<T>> extends class_3887<T, M> {
    /**
     * Both arguments are discarded here, unlike Minecraft's renderer, which keeps them to draw
     * held items.
     */
    public class_989(class_922<T, M> context, class_759 heldItemRenderer) {}

    @Override
    public String toString() { return "held item"; }
}
