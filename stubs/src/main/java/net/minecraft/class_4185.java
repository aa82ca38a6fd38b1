/** Stand-in for Minecraft's ButtonWidget: a label, an action and an active flag. */
package net.minecraft;

public class class_4185 {
    public final class_2561 message;
    private final class_4241 onPress;
    public boolean field_22763 = true;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(new class_4185(message, onPress)); }

    /** Presses the button; an inactive one does nothing. */
    public void method_25306() { if (field_22763) onPress.onPress(this); }

    /** Stand-in for ButtonWidget.PressAction. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_4185 button;

        class_7840(class_4185 button) { this.button = button; }

        public class_7840 method_46434(int x, int y, int width, int height) { return this; }
        public class_4185 method_46431() { return button; }
    }
}
