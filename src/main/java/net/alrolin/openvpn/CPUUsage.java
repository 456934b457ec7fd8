/*
 * Reads the process CPU clock at construction, then again at stop() or at each query. For example,
 * a start of 1200 ms and a stop at 3700 ms give 2.5 seconds.
 */
package net.alrolin.openvpn;

import android.os.Process;

/**
 * CPU time this process used since construction, up to stop() if it was called.
 */
public final class CPUUsage {
    private final long startMillis = Process.getElapsedCpuTime();
    private long endMillis = -1;

    public final void stop() {
        endMillis = Process.getElapsedCpuTime();
    }

    /** In seconds. */
    public final double getUsageSinceStart() {
        return ((endMillis >= 0 ? endMillis : Process.getElapsedCpuTime()) - startMillis) / 1000.0;
    }
}
