// Stand-in.
package net.minecraft.server;
public class MinecraftServer {
	/**
	 * Runs at once on any thread, while the game queues calls from other threads.
	 */
	public void execute(Runnable task) { task.run(); }
}
