package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes. */
public final class class_2398 {
    public static final class_2394 field_11201 = new class_2394("heart");
}
