package net.minecraft;

/** Stand-in for Minecraft's TrackedDataHandler. */
public class class_2941<T> {
}
