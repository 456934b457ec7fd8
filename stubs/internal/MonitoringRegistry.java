// Stand-in for Tink's internal MutableMonitoringRegistry: the global monitoring client (does nothing).
package internal;

import monitoring.MonitoringClient;

public final class MonitoringRegistry {
    public static final MonitoringRegistry GLOBAL = new MonitoringRegistry();

    /**
     * Always do-nothing; Tink returns whatever client was registered.
     */
    public MonitoringClient getMonitoringClient() {
        return () -> MonitoringUtil.DO_NOTHING_LOGGER;
    }
}
