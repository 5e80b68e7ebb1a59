// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.commands;

public interface CommandBuildContext {}
