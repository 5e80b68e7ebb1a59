// Stand-in: setScreen prints the screen's title and buttons.
package net.minecraft.client;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Screen screen;
	public static Minecraft getInstance() { return INSTANCE; }
	public void execute(Runnable task) { task.run(); }
	/**
	 * The fixed 427 by 240 size and the console printing exist only in this stub; Minecraft sizes
	 * the screen from the window.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen == null) return;
		screen.init(this, 427, 240);
		ScreenEvents.AFTER_INIT.listeners().forEach(l -> l.afterInit(this, screen, 427, 240));
		System.out.println(screen.getTitle().getString() + ": " + screen.children().stream().map(b -> "[" + b.getMessage().getString() + "]").toList());
	}
}
