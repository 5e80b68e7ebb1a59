// Stand-in.
package net.fabricmc.fabric.api.client.command.v2;
import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.commands.*;
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(all -> (dispatcher, context) -> all.forEach(l -> l.register(dispatcher, context)));
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, CommandBuildContext registryAccess);
}
