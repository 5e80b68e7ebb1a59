package codx.qc.util;

import codx.qc.QuickCraftMod;
import codx.qc.config.QuickCraftConfig;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the configured address for the newest QuickCraft version, off the server thread.
 */
public final class UpdateChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuickCraft");
    private static final Duration TIMEOUT = Duration.ofSeconds(10);

    private UpdateChecker() {}

    public static CompletableFuture<Void> checkNow(MinecraftServer server) {
        String url = QuickCraftConfig.updateUrl;
        if (url == null || url.isBlank()) {
            LOGGER.info("Update check is off: no updateUrl set");
            return CompletableFuture.completedFuture(null);
        }
        // Its own thread, so the check neither holds up the server nor is cut off when the game exits.
        return CompletableFuture.runAsync(() -> check(url), task -> new Thread(task, "QuickCraft update check").start());
    }

    private static void check(String url) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT).build();
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(TIMEOUT).build()
                    .send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                throw new IOException("HTTP " + response.statusCode());
            }
            String latest = response.body().lines().findFirst().orElse("").trim();
            if (latest.equals(QuickCraftMod.VERSION)) {
                LOGGER.info("QuickCraft is up to date ({})", QuickCraftMod.VERSION);
            } else {
                LOGGER.info("A newer QuickCraft is available: {} (installed: {})", latest, QuickCraftMod.VERSION);
            }
        } catch (Exception e) {
            LOGGER.warn("QuickCraft update check failed: {}", e.toString());
        }
    }
}
