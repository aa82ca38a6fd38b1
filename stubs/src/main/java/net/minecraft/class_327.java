/** Stand-in for Minecraft's TextRenderer. */
package net.minecraft;

public class class_327 {
}
