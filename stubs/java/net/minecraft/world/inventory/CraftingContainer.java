// Stand-in.
package net.minecraft.world.inventory;
public class CraftingContainer extends net.minecraft.world.SimpleContainer {
	private final int width, height;
	public CraftingContainer(int width, int height) { super(width * height); this.width = width; this.height = height; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
