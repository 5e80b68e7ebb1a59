// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    public ServerPlayer(ServerLevel level, BlockPos pos) { super(pos); this.level = level; }
    public ServerLevel level() { return level; }
}
