// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {}
