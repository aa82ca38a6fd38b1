package net.minecraft;

/** Stand-in for Minecraft's BipedEntityModel. */
public class class_572<T extends class_1309> {
    public final class_630 root;

    public class_572(class_630 root) { this.root = root; }
}
