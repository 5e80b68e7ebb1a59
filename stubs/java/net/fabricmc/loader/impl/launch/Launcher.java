// Stand-in for Fabric Loader: a Java agent that applies the mod's mixins through the real Mixin library, and a main.
package net.fabricmc.loader.impl.launch;
import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
public final class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
	public static final MinecraftServer SERVER = new MinecraftServer();
	private static IMixinTransformer transformer;
	private static boolean started;
	private final Map<IPropertyKey, Object> properties = new HashMap<>();
	private record Key(String name) implements IPropertyKey {}
	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> old, java.security.ProtectionDomain domain, byte[] bytes) {
				try {
					return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
				} catch (Throwable t) {
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}
	public static void main(String[] args) throws Exception { start(); for (String command : args) DISPATCHER.execute(command, null); }
	public static synchronized void start() throws Exception {
		if (started) return;
		started = true;
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
		// Client entrypoints always run here after the main ones, while Fabric Loader runs them
		// only on a physical client.
		for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
		// Client commands are registered once, here, with a null registry access; Fabric API fires
		// this event when the client joins a world and passes a CommandBuildContext.
		ClientCommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(DISPATCHER, null));
		// SERVER_STARTED fires at once with a fixed server object, while Fabric API fires it after
		// a server finishes starting.
		ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(l -> l.onServerStarted(SERVER));
	}
	static JsonObject modJson() throws IOException {
		try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "UTF-8")) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
	private static Object create(JsonElement entrypoint) throws Exception { return Class.forName(entrypoint.getAsString()).getConstructor().newInstance(); }
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
		super.offer(internal);
	}
	public String getName() { return "Stand-in"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return null; }
	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
	public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		} catch (Exception e) {
			throw new ClassNotFoundException(name, e);
		}
	}
	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
	public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
	public <T> T getProperty(IPropertyKey key, T otherwise) { return (T) properties.getOrDefault(key, otherwise); }
	public String getPropertyString(IPropertyKey key, String otherwise) { return (String) properties.getOrDefault(key, otherwise); }
}
