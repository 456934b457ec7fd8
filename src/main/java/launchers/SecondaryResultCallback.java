/*
 * Logs the answer to the storage permission request under the OpenVPNClient tag and does nothing
 * else; one stateless shared instance serves every use.
 */
package launchers;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * A storage permission answer.
 */
public final class SecondaryResultCallback implements ActivityResultCallback {
    public static final SecondaryResultCallback INSTANCE = new SecondaryResultCallback();

    @Override
    public final void onActivityResult(Object result) {
        Log.d("OpenVPNClient", "storage permission: " + result);
    }
}
