/*
 * Holds one log message's text; NotificationList appends it unchanged.
 */
package profile;

public final class LogLine {
    /**
     * Starts null; nothing in this class sets it.
     */
    public String value;
}
