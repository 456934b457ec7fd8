/*
 * Holds one message's fields with no checks; isExpired and toString are its only logic.
 */
package profile;

import android.os.SystemClock;

/**
 * A state message of OpenVPNService: the stateInfos key and its text, progress and level.
 */
public final class ServiceMessage {

    public enum Transition { TO_CONNECTED, TO_DISCONNECTED }

    /** 1 = error, 2 = always set, 4 = pinned and expires, 8 = forces a UI refresh, 16 = not echoed to its sender. */
    public int flags;
    public int progress;
    /** 0 = log only, 1 = status text, 2 = short toast, 3 = long toast. */
    public int level;
    public int stringRes;
    public ActionHandler handler;
    public String state;
    public String message;
    /** elapsedRealtime; 0 = never expires. */
    public long expiresAt;
    public String profileOverride;
    public Transition transition;

    public final boolean isExpired() {
        // For example, expiresAt 5000 expires once elapsedRealtime passes 5000 ms; 0 never
        // expires.
        return expiresAt != 0 && SystemClock.elapsedRealtime() > expiresAt;
    }

    public final String toString() {
        // Prints "state message"; a null part prints as null.
        return String.format("%s %s", state, message);
    }
}
