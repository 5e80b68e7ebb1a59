// Stand-in.
package net.minecraft.server.level;
import java.util.List;
public class ServerLevel extends net.minecraft.world.level.Level {
    public ServerChunkCache getChunkSource() { return (x, z) -> chunks.get(List.of(x, z)); }
}
