/** Stand-in for Minecraft's MinecraftClient: the open screen, on one thread with the integrated server. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_1092 bakedModelManager = new class_1092();
    public MinecraftServer server;
    public class_3222 player;
    public class_437 currentScreen;

    public static class_310 method_1551() { return INSTANCE; }

    public class_1092 method_1554() { return bakedModelManager; }

    public void execute(Runnable task) { task.run(); }

    /** Opens the screen: its init, then one render; null closes it. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen == null) {
            System.out.println("[screen closed]");
            return;
        }
        screen.init(this, 400, 240);
        screen.method_25394(new class_332(), 0, 0, 0F);
    }
}
