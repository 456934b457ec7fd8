/*
 * Logs whatever the notification list screen returns under the OpenVPNClient tag; no other work is
 * done, and one stateless INSTANCE serves all uses.
 */
package results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Back from the notification list.
 */
public final class NotificationResultCallback implements ActivityResultCallback {
    public static final NotificationResultCallback INSTANCE = new NotificationResultCallback();

    @Override
    public final void onActivityResult(Object result) {
        Log.d("OpenVPNClient", "notification list result: " + result);
    }
}
