// Stand-in.
package net.minecraft.server.level;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
public class ServerPlayer extends Player {
	private final ServerLevel level;
	public ServerPlayer(ServerLevel level, BlockPos pos) { super(pos); this.level = level; }
	public ServerLevel level() { return level; }
}
