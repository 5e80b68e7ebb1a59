// Stand-in.
package net.minecraft.world.inventory;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
public interface ContainerLevelAccess {
	<T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function);
	static ContainerLevelAccess create(Level level, BlockPos pos) {
		return new ContainerLevelAccess() {
			public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function) { return Optional.ofNullable(function.apply(level, pos)); }
		};
	}
}
