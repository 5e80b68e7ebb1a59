/*
 * Debug logging under the logger name QuickCraft, passing the message and its placeholder
 * arguments straight to SLF4J.
 */
package codx.qc.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QuickCraftLog {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuickCraft");

    private QuickCraftLog() {}

    public static void debug(String message, Object... args) {
        LOGGER.debug(message, args);
    }
}
