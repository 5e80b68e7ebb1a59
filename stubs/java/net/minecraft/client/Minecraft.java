// Stand-in for Minecraft's client: no rendering; setScreen prints the screen's title and button labels.
package net.minecraft.client;
import net.fabricmc.fabric.api.client.screen.v1.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public static Minecraft getInstance() { return INSTANCE; }
    public void execute(Runnable task) { task.run(); }
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(this, 427, 240);
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
        System.out.println("[Screen] " + screen.getTitle().getString() + ": "
                + screen.children().stream().map(b -> "[" + b.getMessage().getString() + "]").toList());
    }
}
