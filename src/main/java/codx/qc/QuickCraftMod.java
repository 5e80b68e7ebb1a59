/*
 * Common start-up: loads the saved config, then registers one container provider, which every
 * later nearby-container search asks for containers.
 */
package codx.qc;

import codx.qc.config.QuickCraftConfig;
import codx.qc.crafting.QuickCraftHandler;
import codx.qc.crafting.source.VanillaContainerProvider;

public final class QuickCraftMod {
    public static final String VERSION = "1.0.0";

    private QuickCraftMod() {}

    public static void commonInit() {
        QuickCraftConfig.load();
        QuickCraftHandler.registerProvider(new VanillaContainerProvider());
    }
}
