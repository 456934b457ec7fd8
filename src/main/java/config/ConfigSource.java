/*
 * Supplies a token directly or as a Play services Task, with refresh.
 */
package config;

import com.google.android.gms.tasks.Task;

public interface ConfigSource {
    void refresh();

    String getToken();

    Task<String> getTokenTask();
}
