/** Stand-in for Minecraft's DrawContext: prints each text line. */
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // Position and colour are ignored; Minecraft draws there.
        System.out.println("  " + text.getString());
    }
}
