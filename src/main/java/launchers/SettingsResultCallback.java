/*
 * Logs whatever the settings screen returns under the OpenVPNClient tag and takes no other action;
 * the single shared INSTANCE holds no state, so one object serves every use.
 */
package launchers;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Back from the settings screen; the settings are read again where they are used.
 */
public final class SettingsResultCallback implements ActivityResultCallback {
    public static final SettingsResultCallback INSTANCE = new SettingsResultCallback();

    @Override
    public final void onActivityResult(Object result) {
        Log.d("OpenVPNClient", "settings result: " + result);
    }
}
