/*
 * Logs the notification permission answer under the OpenVPNClient tag without acting on it; the
 * shared INSTANCE holds no state.
 */
package results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Notification permission answer.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public static final PermissionResultCallback INSTANCE = new PermissionResultCallback();

    @Override
    public final void onActivityResult(Object result) {
        Log.d("OpenVPNClient", "notification permission: " + result);
    }
}
