package net.minecraft;

/** Stand-in for Minecraft's HeldItemRenderer. */
public class class_759 {
}
