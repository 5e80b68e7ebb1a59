/*
 * Search inputs given to every provider: player, center, radius and chain mode.
 */
package codx.qc.crafting.source;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public record StorageContext(ServerPlayer player, BlockPos center, int radius, boolean chainMode) {}
