/*
 * Runs one core connection on its thread: run stores connect's final status and passes it to
 * handleStatus, while event forwards each core event to the listener with flag 1 for errors.
 */
package net.alrolin.openvpn;

/**
 * The service's client thread: runs one core session and hands each core event to the listener as
 * a state message keyed like OpenVPNService.stateInfos. The session ends with CORE_THREAD_INACTIVE,
 * posted once per client.
 */
public final class VpnClient extends ClientAPI_OpenVPNClient implements Runnable {

    public interface ClientListener {
        void sendStateMessage(int flag, String key, String message);
    }

    public static final class ClientException extends RuntimeException {
    }

    public boolean running;
    public ClientListener listener;
    public ClientAPI_Status pendingStatus;
    public Thread thread;

    @Override
    public final void run() {
        pendingStatus = connect();
        handleStatus(pendingStatus);
    }

    @Override
    public final void event(ClientAPI_Event event) {
        listener.sendStateMessage(event.getError() ? 1 : 0, event.getName(), event.getInfo());
    }

    /** Reports how the session ended; only the first call per client does anything. */
    public final void handleStatus(ClientAPI_Status status) {
        synchronized (this) {
            // running must be set true before the session starts; the synchronized test-and-clear
            // lets only one of several concurrent callers report the end.
            if (!running) return;
            running = false;
        }
        // An error is sent before the inactive message, so listeners see the cause first.
        if (status.getError()) {
            if ("CORE_THREAD_ABANDONED".equals(status.getMessage())) {
                listener.sendStateMessage(1, "CORE_THREAD_ABANDONED", null);
            } else {
                listener.sendStateMessage(1, "CORE_THREAD_ERROR", status.getMessage());
            }
        }
        listener.sendStateMessage(0, "CORE_THREAD_INACTIVE", null);
    }
}
