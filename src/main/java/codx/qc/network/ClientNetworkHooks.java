package codx.qc.network;

/**
 * Loader-neutral hook for client requests; the loader's network code sets the sender.
 */
public final class ClientNetworkHooks {
    private static Runnable requestSender;

    private ClientNetworkHooks() {}

    public static void setRequestSender(Runnable sender) {
        requestSender = sender;
    }

    public static void requestNearbyItems() {
        if (requestSender != null) {
            requestSender.run();
        }
    }
}
