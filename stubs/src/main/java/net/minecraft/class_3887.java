/** Stand-in for Minecraft's FeatureRenderer. */
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_572<?>> {
}
