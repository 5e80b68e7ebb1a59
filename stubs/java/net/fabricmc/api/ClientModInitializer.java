// Stand-in for Fabric API: plain host part, in process.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
