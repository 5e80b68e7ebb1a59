/*
 * Fetches the configured update URL and logs whether its first line matches VERSION. With no URL
 * set it logs that and returns an already completed future; otherwise the request runs on a new
 * named thread, and the returned future tracks that work. A non-200 status or an exception during
 * the request is logged as a warning and is not thrown.
 */
package codx.qc.util;

import codx.qc.QuickCraftMod;
import codx.qc.config.QuickCraftConfig;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UpdateChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuickCraft");

    private UpdateChecker() {}

    public static CompletableFuture<Void> checkNow(MinecraftServer server) {
        // Read at each call, so a URL changed at runtime applies to the next check.
        String url = QuickCraftConfig.updateUrl;
        if (url.isEmpty()) {
            LOGGER.info("Update check is off: no updateUrl set");
            return CompletableFuture.completedFuture(null);
        }
        // A thread of its own: the server goes on, and the check still ends if the game exits.
        return CompletableFuture.runAsync(() -> {
            try {
                // A new client is made for each check, and the 10-second timeout bounds the
                // request. A malformed URL throws inside the try and is logged.
                HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                        .timeout(Duration.ofSeconds(10)).build(), HttpResponse.BodyHandlers.ofString());
                // Only the trimmed first line counts: a body of "1.0.0\n" gives "1.0.0", which
                // equals VERSION.
                String latest = response.body().lines().findFirst().orElse("").trim();
                if (response.statusCode() != 200) {
                    LOGGER.warn("QuickCraft update check failed: HTTP {}", response.statusCode());
                } else if (latest.equals(QuickCraftMod.VERSION)) {
                    LOGGER.info("QuickCraft is up to date ({})", latest);
                } else {
                    LOGGER.info("A newer QuickCraft is available: {} (installed: {})", latest, QuickCraftMod.VERSION);
                }
            } catch (Exception e) {
                LOGGER.warn("QuickCraft update check failed: {}", e.toString());
            }
        }, task -> new Thread(task, "QuickCraft update check").start());
    }
}
