package codx.qc;

import codx.qc.config.QuickCraftConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.BeforeEach;

/** Starts the mod once through the stand-in launcher and gives each test a fresh world. */
abstract class ModTest {
    static final Item PLANKS = new Item("planks", 64);
    static final Item STICK = new Item("stick", 64);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 64, 0));

    @BeforeEach
    void start() throws Exception {
        Launcher.start();
        QuickCraftConfig.radius = 8;
        QuickCraftConfig.chainMode = false;
        QuickCraftConfig.updateUrl = "";
    }

    ChestBlockEntity chest(int x, int y, int z, ItemStack... stacks) {
        ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(x, y, z));
        for (int i = 0; i < stacks.length; i++) chest.setItem(i, stacks[i]);
        level.setBlockEntity(chest);
        return chest;
    }

    static List<Integer> counts(Container container) {
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < container.getContainerSize(); i++) counts.add(container.getItem(i).getCount());
        return counts;
    }

    static int count(Container container, Item item) {
        int n = 0;
        for (int i = 0; i < container.getContainerSize(); i++) if (container.getItem(i).getItem() == item) n += container.getItem(i).getCount();
        return n;
    }
}
