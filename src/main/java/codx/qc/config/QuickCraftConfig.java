package codx.qc.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * QuickCraft settings, kept in config/quickcraft.properties under the game folder.
 */
public final class QuickCraftConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuickCraft");
    private static final Path FILE = Path.of("config", "quickcraft.properties");

    /** Half the side of the cube searched for containers. */
    public static int radius = 8;
    /** Also reach containers that touch the ones found, beyond the radius. */
    public static boolean chainMode = false;
    /** Where the update check asks for the newest version; empty turns the check off. */
    public static String updateUrl = "";

    private QuickCraftConfig() {}

    public static void load() {
        if (!Files.exists(FILE)) return;
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            props.load(reader);
            radius = Integer.parseInt(props.getProperty("radius", String.valueOf(radius)).trim());
            chainMode = Boolean.parseBoolean(props.getProperty("chainMode", String.valueOf(chainMode)).trim());
            updateUrl = props.getProperty("updateUrl", updateUrl).trim();
        } catch (IOException | NumberFormatException e) {
            LOGGER.warn("Could not read {}: {}", FILE, e.toString());
        }
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("radius", String.valueOf(radius));
        props.setProperty("chainMode", String.valueOf(chainMode));
        props.setProperty("updateUrl", updateUrl);
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                props.store(writer, "QuickCraft settings");
            }
        } catch (IOException e) {
            LOGGER.warn("Could not write {}: {}", FILE, e.toString());
        }
    }
}
