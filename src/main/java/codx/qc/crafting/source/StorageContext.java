package codx.qc.crafting.source;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/**
 * What one container search needs: who searches, around where, how far and whether to chain.
 */
public record StorageContext(ServerPlayer player, BlockPos center, int radius, boolean chainMode) {}
