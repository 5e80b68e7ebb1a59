/*
 * Settings screen whose buttons change the static QuickCraftConfig radius and chain mode at once,
 * each button relabelling itself after the change, plus a Done button. Any close that goes through
 * onClose writes the config and reopens the parent screen, so the next container search uses the
 * new values.
 */
package codx.qc.client.screen;

import codx.qc.config.QuickCraftConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuickCraftSettingsScreen extends Screen {
    private final Screen parent;

    public QuickCraftSettingsScreen(Screen parent) {
        super(Component.literal("QuickCraft Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int x = this.width / 2 - 100;
        int y = this.height / 4;
        // Steps up by one, from 16 back to 1.
        addRenderableWidget(Button.builder(radiusLabel(), button -> {
            // A radius outside 1 to 16 also lands in range on the first press: 20 read from the
            // file becomes 20 % 16 + 1 = 5.
            QuickCraftConfig.radius = QuickCraftConfig.radius % 16 + 1;
            // The label is built as fixed text, so it has to be rebuilt after each change or it
            // would keep showing the old value.
            button.setMessage(radiusLabel());
        }).bounds(x, y, 200, 20).build());
        addRenderableWidget(Button.builder(chainModeLabel(), button -> {
            QuickCraftConfig.chainMode = !QuickCraftConfig.chainMode;
            button.setMessage(chainModeLabel());
        }).bounds(x, y + 24, 200, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).bounds(x, y + 56, 200, 20).build());
    }

    @Override
    public void onClose() {
        QuickCraftConfig.save();
        this.minecraft.setScreen(parent);
    }

    private static Component radiusLabel() {
        return Component.literal("Radius: " + QuickCraftConfig.radius);
    }

    private static Component chainModeLabel() {
        return Component.literal("Chain mode: " + (QuickCraftConfig.chainMode ? "ON" : "OFF"));
    }
}
