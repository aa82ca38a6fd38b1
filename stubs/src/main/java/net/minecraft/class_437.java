/** Stand-in for Minecraft's Screen: a title and buttons. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final class_2561 title;
    public int field_22789, field_22790;
    protected final class_327 field_22793 = new class_327();
    public final List<class_4185> buttons = new ArrayList<>();
    private class_310 client;

    protected class_437(class_2561 title) { this.title = title; }

    public void init(class_310 client, int width, int height) {
        this.client = client;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {}

    /**
     * Keeps buttons in one list only, while Minecraft also registers the widget as a child for
     * input and focus.
     */
    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25420(class_332 context) { System.out.println("[screen] " + title.getString()); }

    /** Prints the buttons with their index and active flag. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < buttons.size(); i++) {
            System.out.println("  [" + i + "] " + buttons.get(i).message.getString() + (buttons.get(i).field_22763 ? "" : " (inactive)"));
        }
    }

    public void method_25419() { client.method_1507(null); }
}
