package net.minecraft;

/** Stand-in for Minecraft's ServerPlayNetworkHandler. */
public class class_3244 {
}
