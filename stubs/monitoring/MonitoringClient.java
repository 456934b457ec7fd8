// Stand-in for Tink's com.google.crypto.tink.monitoring.MonitoringClient: makes loggers for primitives.
package monitoring;

public interface MonitoringClient {
    interface Logger {}

    Logger createLogger();
}
