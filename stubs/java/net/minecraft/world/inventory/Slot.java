// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.inventory;

public class Slot {}
