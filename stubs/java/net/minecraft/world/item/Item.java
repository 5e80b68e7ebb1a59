// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.item;

public record Item(String name, int maxStackSize) {}
