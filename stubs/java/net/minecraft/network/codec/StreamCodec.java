// Stand-in.
package net.minecraft.network.codec;
import java.util.function.*;
public interface StreamCodec<B, V> {
	static <B, V> StreamCodec<B, V> unit(V value) { return new StreamCodec<>() {}; }
	/**
	 * Ignores both functions, unlike Minecraft, which converts values through them.
	 */
	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) { return new StreamCodec<>() {}; }
}
