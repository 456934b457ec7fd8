// Stand-in for Tink's internal MonitoringUtil: the do-nothing logger and a keyset summary.
package internal;

import crypto.PrimitiveSet;
import monitoring.MonitoringClient;

public final class MonitoringUtil {
    public static final MonitoringClient.Logger DO_NOTHING_LOGGER = new MonitoringClient.Logger() {};

    /** Summary of the keyset: the primary key id, or null without a primary. */
    public static Object getKeysetInfo(PrimitiveSet<?> primitiveSet) {
        return primitiveSet.primary == null ? null : primitiveSet.primary.keyId;
    }
}
