/*
 * Plain mutable counters for one connection, in the units noted on each field.
 */
package profile;

public final class ConnectionStats {
    /** Seconds since the last packet was received, -1 when none. */
    public int lastPacketAge;
    /** Seconds connected. */
    public int duration;
    public long bytesIn;
    public long bytesOut;
}
