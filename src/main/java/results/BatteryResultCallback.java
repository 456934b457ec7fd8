/*
 * Logs the result of the battery-optimisation request under the OpenVPNClient tag and takes no
 * other action; the single INSTANCE carries no state.
 */
package results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Back from the battery-optimisation request.
 */
public final class BatteryResultCallback implements ActivityResultCallback {
    public static final BatteryResultCallback INSTANCE = new BatteryResultCallback();

    @Override
    public final void onActivityResult(Object result) {
        Log.d("OpenVPNClient", "battery optimisation result: " + result);
    }
}
