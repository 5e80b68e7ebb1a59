package codx.qc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import codx.qc.client.ClientNearbyItems;
import codx.qc.client.screen.QuickCraftSettingsScreen;
import codx.qc.config.QuickCraftConfig;
import codx.qc.crafting.QuickCraftHandler;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;

class ClientTest extends ModTest {
    final Minecraft minecraft = Minecraft.getInstance();
    final Screen crafting = new CraftingScreen(null, player.getInventory(), Component.literal("Crafting"));

    @Test
    void craftingScreenReceivesTheNearbyItemsAndOtherScreensAskForNone() {
        chest(1, 64, 1, new ItemStack(PLANKS, 5), new ItemStack(STICK, 3));
        ClientPlayNetworking.connect(player, Launcher.SERVER);
        minecraft.setScreen(crafting);
        assertEquals("[5 planks, 3 stick]", ClientNearbyItems.items().toString());
        ClientNearbyItems.update(List.of());
        minecraft.setScreen(new QuickCraftSettingsScreen(null));
        assertTrue(ClientNearbyItems.items().isEmpty());
    }

    @Test
    void commandOpensSettingsOverTheCurrentScreen() {
        minecraft.setScreen(crafting);
        Launcher.DISPATCHER.execute("quickcraft", null);
        assertInstanceOf(QuickCraftSettingsScreen.class, minecraft.screen);
        minecraft.screen.onClose();
        assertSame(crafting, minecraft.screen);
    }

    @Test
    void settingsButtonsChangeAndSaveTheSettingsThatTheSearchUses() throws Exception {
        minecraft.setScreen(crafting);
        minecraft.setScreen(new QuickCraftSettingsScreen(crafting));
        List<Button> buttons = minecraft.screen.children();
        buttons.get(0).onPress();
        buttons.get(0).onPress();
        buttons.get(1).onPress();
        assertEquals("Radius: 10 Chain mode: ON", buttons.get(0).getMessage().getString() + " " + buttons.get(1).getMessage().getString());
        buttons.get(2).onPress();
        assertSame(crafting, minecraft.screen);
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of("config", "quickcraft.properties"))) {
            saved.load(reader);
        }
        assertEquals(List.of("10", "true"), List.of(saved.getProperty("radius"), saved.getProperty("chainMode")));
        ChestBlockEntity chest = chest(10, 64, 0);
        assertEquals(List.of(chest), QuickCraftHandler.findNearbyContainers(player));
        // The radius wraps from 16 back to 1.
        QuickCraftConfig.radius = 16;
        minecraft.setScreen(new QuickCraftSettingsScreen(crafting));
        minecraft.screen.children().get(0).onPress();
        assertEquals(1, QuickCraftConfig.radius);
    }

    @Test
    void serverStartReportsANewerVersionUpToDateOrAFailure() throws Exception {
        String[] answer = {"9.9.9"};
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/version", exchange -> {
            byte[] body = answer[0].getBytes();
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        QuickCraftConfig.updateUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/version";
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertTrue(serverStartLogs(log, "A newer QuickCraft is available: 9.9.9 (installed: 1.0.0)"));
            answer[0] = "1.0.0\n";
            assertTrue(serverStartLogs(log, "QuickCraft is up to date (1.0.0)"));
            answer[0] = "";
            assertTrue(serverStartLogs(log, "WARN QuickCraft - QuickCraft update check failed: java.io.IOException: HTTP 404"));
        } finally {
            System.setErr(err);
            http.stop(0);
        }
    }

    private static boolean serverStartLogs(ByteArrayOutputStream log, String line) throws InterruptedException {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(Launcher.SERVER);
        for (int i = 0; i < 100 && !log.toString().contains(line); i++) Thread.sleep(50);
        return log.toString().contains(line);
    }
}
