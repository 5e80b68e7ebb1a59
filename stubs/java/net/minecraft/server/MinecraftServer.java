// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.server;

public class MinecraftServer {
    public void execute(Runnable task) { task.run(); }
}
