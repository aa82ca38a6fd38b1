package net.minecraft;

/** Stand-in for Minecraft's FeatureRenderer. */
public abstract class class_3887<T extends class_1297, M extends class_572<?>> {
}
