/*
 * Plain holder for a count, a size, and start and end times.
 */
package profile;

public final class TimeStats {
    public int count;
    public long endMillis;
    public long startMillis;
    public int size;
}
