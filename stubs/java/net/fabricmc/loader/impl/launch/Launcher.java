// Stand-in for Fabric Loader: starts the mod's entrypoints, fires the host's events and runs each argument as a client command.
package net.fabricmc.loader.impl.launch;
import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;
public final class Launcher {
    public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static boolean started;
    public static void main(String[] args) throws Exception {
        start();
        for (String command : args) DISPATCHER.execute(command, null);
    }
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(SERVER);
    }
    static JsonObject modJson() throws Exception {
        try (var reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "UTF-8")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
    private static Object create(JsonElement entrypoint) throws Exception { return Class.forName(entrypoint.getAsString()).getConstructor().newInstance(); }
}
