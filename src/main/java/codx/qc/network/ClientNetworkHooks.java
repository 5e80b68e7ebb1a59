/*
 * Holds a sender that the client installs; a request made before one is set does nothing.
 */
package codx.qc.network;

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
