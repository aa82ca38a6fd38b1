package net.minecraft.server;

/** Stand-in for Minecraft's MinecraftServer: tasks run at once on the one game thread. */
public class MinecraftServer {
    public void execute(Runnable task) { task.run(); }
}
