/*
 * Contract for handling log lines, service messages and request-coded PendingIntents.
 */
package profile;

import android.app.PendingIntent;

public interface ActionHandler {
    void apply(LogLine logLine);

    void dispatch(ServiceMessage serviceMessage);

    PendingIntent getPendingIntent(int requestCode);
}
