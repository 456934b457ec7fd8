/*
 * Holds only the empty Listener marker interface and nothing else.
 */
package net.alrolin.openvpn.notification;

/**
 * Notifications from the app's server replies: a reply handler marks itself a Listener.
 */
public final class NotificationHelper {

    public interface Listener {
    }
}
