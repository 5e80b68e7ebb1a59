// Stand-in.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
public class Screen {
	private final Component title;
	private final List<Button> children = new ArrayList<>();
	protected Minecraft minecraft;
	protected int width, height;
	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }
	public List<Button> children() { return children; }
	public void init(Minecraft minecraft, int width, int height) { this.minecraft = minecraft; this.width = width; this.height = height; children.clear(); init(); }
	protected void init() {}
	/**
	 * Only records the widget for children(); Minecraft also registers it for rendering.
	 */
	protected <T extends Button> T addRenderableWidget(T widget) { children.add(widget); return widget; }
	public void onClose() { minecraft.setScreen(null); }
}
