// Stand-in for Fabric API: plain host part, in process.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {}
