/** Stand-in for Minecraft's LivingEntityRenderer: keeps its model and feature layers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds model and layers; unlike Minecraft's, ignores shadowRadius.
 */
public abstract class class_922<T extends class_1309, M extends class_572<T>> extends class_897<T> {
    public final M model;
    public final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 ctx, M model, float shadowRadius) { this.model = model; }

    protected boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }
}
