// Stand-in for Fabric Loader's launch: reads fabric.mod.json, starts the mod's entrypoints, fires the
// host's events and runs each program argument as a typed client command.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        for (String command : args) DISPATCHER.execute(command, new FabricClientCommandSource() {});
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new CommandBuildContext() {});
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(SERVER);
    }

    static JsonObject modJson() throws Exception {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
    }
}
