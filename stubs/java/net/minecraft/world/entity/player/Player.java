// Stand-in.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.core.*;
public abstract class Player {
	private final UUID uuid = UUID.randomUUID();
	private final Inventory inventory = new Inventory(this);
	private final BlockPos position;
	protected Player(BlockPos position) { this.position = position; }
	public UUID getUUID() { return uuid; }
	public Inventory getInventory() { return inventory; }
	public BlockPos blockPosition() { return position; }
}
