// Stand-in for Minecraft: plain host part, no real game logic.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.core.BlockPos;

public abstract class Player {
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory(this);
    private final BlockPos position;
    protected Player(BlockPos position) { this.position = position; }
    public UUID getUUID() { return uuid; }
    public Inventory getInventory() { return inventory; }
    public BlockPos blockPosition() { return position; }
}
