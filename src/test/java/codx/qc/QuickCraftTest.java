/*
 * Tests the mod from the outside. Each test has a player at 0,64,0 and a crafting menu for a table
 * at 2,64,0, places chests with given stacks, then drives recipe clicks, crafting, closing, the
 * container search, the client screens and network, the settings command or the update check, and
 * checks the slots, lists, labels, file and log lines that result. Launcher.start runs the mod's
 * entrypoints only once per JVM, and radius and chain mode are reset before each test, since
 * config is static.
 */
package codx.qc;

import static org.junit.jupiter.api.Assertions.*;

import codx.qc.client.ClientNearbyItems;
import codx.qc.client.screen.QuickCraftSettingsScreen;
import codx.qc.config.QuickCraftConfig;
import codx.qc.crafting.QuickCraftHandler;
import codx.qc.mixin.accessor.AbstractCraftingMenuAccessor;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.*;

// The mod starts once, through the stand-in launcher.
class QuickCraftTest {
    /**
     * Buckets stack to 1, so a bucket slot in the grid is full after one item.
     */
    static final Item PLANKS = new Item("planks", 64), STICK = new Item("stick", 64), BUCKET = new Item("bucket", 1);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 64, 0));
    // The table stands two blocks from the player: the search centers on the table.
    final CraftingMenu menu = new CraftingMenu(1, player.getInventory(), ContainerLevelAccess.create(level, new BlockPos(2, 64, 0)));
    /**
     * The cast only works because the accessor mixin has been applied to the menu class.
     */
    final CraftingContainer grid = ((AbstractCraftingMenuAccessor) menu).qc$getCraftSlots();
    final Minecraft minecraft = Minecraft.getInstance();
    final CraftingScreen crafting = new CraftingScreen(Component.literal("Crafting"));

    @BeforeEach
    void start() throws Exception {
        Launcher.start();
        QuickCraftConfig.radius = 8;
        QuickCraftConfig.chainMode = false;
    }

    /**
     * Puts the given stacks in slots 0, 1, 2 and so on, then adds the chest to the level so that
     * the search can find it.
     */
    ChestBlockEntity chest(int x, int y, int z, ItemStack... stacks) {
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(x, y, z));
        for (int i = 0; i < stacks.length; i++) chest.setItem(i, stacks[i]);
        level.setBlockEntity(chest);
        return chest;
    }

    /**
     * Lists the non-empty slots as index:stack, for example "1:6 planks 4:5 planks"; an empty
     * container gives "".
     */
    static String slots(Container container) {
        String slots = "";
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) slots += " " + i + ":" + container.getItem(i);
        }
        return slots.trim();
    }

    void click(Item... column) {
        // A shaped recipe one cell wide and as tall as the items given, so three items make one
        // column.
        List<Optional<Ingredient>> cells = Arrays.stream(column).map(item -> Optional.of(Ingredient.of(item))).toList();
        menu.handlePlacement(false, false, new RecipeHolder<>(new ShapedRecipe(1, column.length, cells)), level, player.getInventory());
    }

    @Test
    void recipeClickFillsTheGridEachCraftRefillsItAndClosingReturnsTheItems() {
        ChestBlockEntity chest = chest(9, 64, 0, new ItemStack(PLANKS, 11), new ItemStack(BUCKET, 1), new ItemStack(BUCKET, 1));
        click(PLANKS, PLANKS, BUCKET);
        click(PLANKS, PLANKS, BUCKET);
        // Slots 1, 4 and 7 form the grid's middle column. All 11 planks end up split 6 and 5 and
        // one bucket is taken, so the chest keeps the bucket in its slot 2.
        assertEquals("1:6 planks 4:5 planks 7:1 bucket", slots(grid));
        assertEquals("2:1 bucket", slots(chest));
        assertEquals("", slots(player.getInventory()));
        ((ResultSlot) menu.slots.get(0)).onTake(player, ItemStack.EMPTY);
        // The craft takes one from each slot; the emptied bucket slot is then refilled with the
        // chest's last bucket.
        assertEquals("1:5 planks 4:4 planks 7:1 bucket", slots(grid));
        assertEquals("", slots(chest));
        // These 2 planks came from no container, so closing must not send them to the chest.
        grid.setItem(0, new ItemStack(PLANKS, 2));
        menu.removed(player);
        // Closing returns 5 planks to the empty slot 0, stacks the other 4 onto them to make 9,
        // and puts the bucket in the next empty slot. The untracked planks go to the player
        // instead.
        assertEquals("0:9 planks 1:1 bucket", slots(chest));
        assertEquals("0:2 planks", slots(player.getInventory()));
    }

    @Test
    void searchKeepsToTheCubeSkipsLockedChestsAndChainsThroughTouchingOnes() {
        // Measured from the player: near is 2 away on each axis, at the edge of the cube, far is 3
        // away on x, and locked is in range but cannot be opened.
        QuickCraftConfig.radius = 2;
        ChestBlockEntity near = chest(2, 66, -2), far = chest(3, 64, 0), locked = chest(0, 65, 0);
        ChestBlockEntity lockedLink = chest(4, 64, 0), behind = chest(5, 64, 0);
        chest(7, 64, 0);
        locked.lockKey = lockedLink.lockKey = "key";
        assertEquals(List.of(near), QuickCraftHandler.findNearbyContainers(player));
        // Chain mode seeds from radius 4 and walks on through touching chests, locked ones included.
        QuickCraftConfig.chainMode = true;
        // A set, since order is not checked here. The chest at 7,64,0 stays out because nothing at
        // 6,64,0 links it to behind, and neither locked chest is returned, even though the walk
        // passes through lockedLink.
        assertEquals(Set.of(near, far, behind), new HashSet<>(QuickCraftHandler.findNearbyContainers(player)));
    }

    @Test
    void craftingScreenReceivesTheNearbyItemsAndOtherScreensAskForNone() {
        chest(1, 64, 1, new ItemStack(PLANKS, 5), new ItemStack(STICK, 3));
        // Links the client to the server, so that sends and replies go straight to the registered
        // receivers.
        ClientPlayNetworking.connect(player, Launcher.SERVER);
        minecraft.setScreen(crafting);
        // Opening the crafting screen alone brings the chest's two stacks to the client.
        assertEquals("[5 planks, 3 stick]", ClientNearbyItems.items().toString());
        // Clearing first gives the next check meaning: a request from the settings screen would
        // fill the list again.
        ClientNearbyItems.update(List.of());
        minecraft.setScreen(new QuickCraftSettingsScreen(null));
        assertEquals(List.of(), ClientNearbyItems.items());
    }

    @Test
    void commandOpensTheSettingsWhoseButtonsChangeAndSaveWhatTheSearchUses() throws Exception {
        minecraft.setScreen(crafting);
        Launcher.DISPATCHER.execute("quickcraft", null);
        // Children come in the order that init added them: radius, chain mode, Done.
        List<Button> buttons = minecraft.screen.children();
        buttons.get(0).onPress();
        // Two presses move the radius from 8 to 9 to 10.
        buttons.get(0).onPress();
        buttons.get(1).onPress();
        assertEquals("Radius: 10 Chain mode: ON", buttons.get(0).getMessage().getString() + " " + buttons.get(1).getMessage().getString());
        // Done goes through onClose, which saves the config and reopens the crafting screen as the
        // parent.
        buttons.get(2).onPress();
        assertSame(crafting, minecraft.screen);
        String saved = Files.readString(Path.of("config/quickcraft.properties"));
        assertTrue(saved.contains("radius=10") && saved.contains("chainMode=true"), saved);
        // The chest is placed after closing, exactly at the new radius of 10 on x, so this shows
        // that the search reads the changed values.
        assertEquals(List.of(chest(10, 64, 0)), QuickCraftHandler.findNearbyContainers(player));
    }

    @Test
    void serverStartReportsANewerVersionOrUpToDate() throws Exception {
        // An array, so the handler sees the second answer without a new server.
        String[] answer = {"9.9.9"};
        // Port 0 lets the system choose a free port, which the URL then reads back.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The length in characters equals the length in bytes because the answers are plain
            // ASCII.
            exchange.sendResponseHeaders(200, answer[0].length());
            exchange.getResponseBody().write(answer[0].getBytes());
            exchange.close();
        });
        http.start();
        QuickCraftConfig.updateUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log is captured from standard error, where the logger's output is expected.
        System.setErr(new PrintStream(log, true));
        try {
            assertTrue(serverStartLogs(log, "A newer QuickCraft is available: 9.9.9 (installed: 1.0.0)"));
            answer[0] = "1.0.0\n";
            assertTrue(serverStartLogs(log, "QuickCraft is up to date (1.0.0)"));
        } finally {
            System.setErr(err);
            http.stop(0);
            // Cleared so that later server starts in other tests skip the check.
            QuickCraftConfig.updateUrl = "";
        }
    }

    static boolean serverStartLogs(ByteArrayOutputStream log, String line) throws InterruptedException {
        // Fires every SERVER_STARTED listener, so the update check runs on its own thread.
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(l -> l.onServerStarted(Launcher.SERVER));
        // Polls up to 100 times, 50 ms apart, about 5 seconds in all. The buffer keeps earlier
        // output, so each call waits for a different line.
        for (int i = 0; i < 100 && !log.toString().contains(line); i++) Thread.sleep(50);
        return log.toString().contains(line);
    }
}
