package codx.qc.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.slf4j.LoggerFactory;

// The settings, in config/quickcraft.properties under the game folder.
public final class QuickCraftConfig {
    /**
     * The path is relative, so it resolves against the working folder.
     */
    private static final Path FILE = Path.of("config", "quickcraft.properties");

    public static int radius = 8;
    public static boolean chainMode = false;
    public static String updateUrl = "";

    private QuickCraftConfig() {}

    /**
     * A missing file or a bad number keeps the fields as they were.
     */
    public static void load() {
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(FILE)) {
            props.load(reader);
            // Each key falls back to the current value, so a key the file lacks keeps it.
            radius = Integer.parseInt(props.getProperty("radius", "" + radius));
            // Any text other than true, in any case, reads as false and never throws.
            chainMode = Boolean.parseBoolean(props.getProperty("chainMode", "" + chainMode));
            updateUrl = props.getProperty("updateUrl", updateUrl);
        } catch (IOException | NumberFormatException e) {
            // A missing file on first run ends here too, so it is logged as info.
            LoggerFactory.getLogger("QuickCraft").info("Settings not read from {}: {}", FILE, e.toString());
        }
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("radius", "" + radius);
        props.setProperty("chainMode", "" + chainMode);
        props.setProperty("updateUrl", updateUrl);
        try {
            // The config folder may not exist yet on the first save.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                props.store(writer, null);
            }
        } catch (IOException e) {
            LoggerFactory.getLogger("QuickCraft").warn("Settings not saved to {}: {}", FILE, e.toString());
        }
    }
}
