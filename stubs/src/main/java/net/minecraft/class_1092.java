package net.minecraft;

/** Stand-in for Minecraft's BakedModelManager. */
public class class_1092 {
}
