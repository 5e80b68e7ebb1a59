/*
 * Gathers every accessible Container block entity inside a cube around the context's center,
 * scanning only chunks that are already loaded. The scan records each container position it sees,
 * whether or not the player can access it. In chain mode those positions seed a flood fill through
 * face-adjacent containers, and the accessible ones it reaches are appended after the scan
 * results. The caller's list is only appended to, and addedPositions keeps any block from being
 * added twice.
 */
package codx.qc.crafting.source;

import codx.qc.util.QuickCraftLog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Collects vanilla {@link Container} block entities from loaded chunks around
 * the search center. In chain mode, the found containers are expanded through
 * directly adjacent containers.
 */
public final class VanillaContainerProvider implements NearbyStorageProvider {
    /**
     * Upper bound on the chain set size, seed positions included, so a large block of connected
     * containers can't grow the flood fill without limit.
     */
    private static final int MAX_CHAIN_POSITIONS = 1024;

    @Override
    public void collect(StorageContext ctx, List<Container> out) {
        ServerPlayer player = ctx.player();
        ServerLevel level = player.level();
        BlockPos center = ctx.center();
        int radius = ctx.radius();
        boolean chain = ctx.chainMode();

        // Chain mode seeds from a radius of at least 4: radius 2 becomes 4, while radius 6 stays
        // 6.
        int effectiveRadius = chain ? Math.max(radius, 4) : radius;
        QuickCraftLog.debug("Searching containers around {} radius={} seedRadius={} chainMode={}",
                center, radius, effectiveRadius, chain);

        Set<BlockPos> initialPositions = new HashSet<>();
        Set<BlockPos> addedPositions = new HashSet<>();

        // Cube bounds are inclusive; with center x=10 and effective radius 4, x runs from 6 to 14.
        int cx0 = center.getX() - effectiveRadius;
        int cx1 = center.getX() + effectiveRadius;
        int cy0 = center.getY() - effectiveRadius;
        int cy1 = center.getY() + effectiveRadius;
        int cz0 = center.getZ() - effectiveRadius;
        int cz1 = center.getZ() + effectiveRadius;

        // The arithmetic shift rounds toward negative infinity, so block x=-1 maps to chunk -1,
        // and the range 6..14 maps to chunk 0 alone.
        int minChunkX = cx0 >> 4;
        int maxChunkX = cx1 >> 4;
        int minChunkZ = cz0 >> 4;
        int maxChunkZ = cz1 >> 4;

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // getChunkNow returns null for chunks that aren't loaded, so the search never
                // loads terrain and containers in such chunks are skipped.
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
                if (chunk == null) {
                    continue;
                }

                for (Map.Entry<BlockPos, BlockEntity> entry : chunk.getBlockEntities().entrySet()) {
                    BlockPos pos = entry.getKey();
                    // Chunks are whole 16-wide columns, so block entities outside the cube,
                    // including any above or below it, are filtered out here.
                    if (pos.getX() < cx0 || pos.getX() > cx1
                            || pos.getY() < cy0 || pos.getY() > cy1
                            || pos.getZ() < cz0 || pos.getZ() > cz1) {
                        continue;
                    }
                    if (entry.getValue() instanceof Container container) {
                        // An immutable copy is stored so the set keys stay fixed.
                        BlockPos posImm = pos.immutable();
                        // Recorded before the access check, so a container the player can't open
                        // still links its neighbours during chain expansion.
                        initialPositions.add(posImm);
                        if (ContainerAccess.canAccess(player, entry.getValue())) {
                            out.add(container);
                            addedPositions.add(posImm);
                        }
                    }
                }
            }
        }

        QuickCraftLog.debug("Initial nearby container positions found: {}", initialPositions.size());

        // Chain results are checked for access again, and positions already added from the scan
        // are skipped.
        if (chain) {
            Set<BlockPos> allPositions = expandChain(level, initialPositions);
            for (BlockPos pos : allPositions) {
                if (addedPositions.contains(pos)) continue;
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof Container container
                        && ContainerAccess.canAccess(player, blockEntity)) {
                    out.add(container);
                    addedPositions.add(pos.immutable());
                }
            }
        }

        QuickCraftLog.debug("Total nearby containers collected: {}", out.size());
    }

    /**
     * Flood fill from the seed positions through containers that share a face; returns the seeds
     * plus every connected container reached before the cap.
     */
    private static Set<BlockPos> expandChain(Level level, Set<BlockPos> initialPositions) {
        Set<BlockPos> allPositions = new HashSet<>(initialPositions);
        Set<BlockPos> toCheck = new HashSet<>(initialPositions);
        Set<BlockPos> checked = new HashSet<>();

        // Stops once the set reaches MAX_CHAIN_POSITIONS; a seed set already at the cap comes back
        // unchanged.
        while (!toCheck.isEmpty() && allPositions.size() < MAX_CHAIN_POSITIONS) {
            // HashSet order is unspecified, so expansion is not strictly breadth-first, and which
            // containers make it in under the cap depends on iteration order.
            BlockPos pos = toCheck.iterator().next();
            toCheck.remove(pos);
            checked.add(pos);

            for (BlockPos adjacent : getAdjacentPositions(pos)) {
                // Positions already in the set are skipped, so each container is queued once.
                if (!checked.contains(adjacent) && !allPositions.contains(adjacent)) {
                    BlockEntity be = level.getBlockEntity(adjacent);
                    if (be instanceof Container) {
                        allPositions.add(adjacent);
                        toCheck.add(adjacent);
                        // The break leaves only this neighbour loop; the while condition then ends
                        // the search.
                        if (allPositions.size() >= MAX_CHAIN_POSITIONS) {
                            break;
                        }
                    }
                }
            }
        }

        return allPositions;
    }

    private static BlockPos[] getAdjacentPositions(BlockPos pos) {
        return new BlockPos[] {
            pos.above(), pos.below(),
            pos.north(), pos.south(),
            pos.east(), pos.west()
        };
    }
}
