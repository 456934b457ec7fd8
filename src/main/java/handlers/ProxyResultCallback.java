/*
 * Only logs the permission result under the OpenVPNClient tag. The client argument is not stored,
 * and nothing here reopens a picker.
 */
package handlers;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The storage permission answer asked for by the image pickers; once granted, the user picks again.
 */
public final class ProxyResultCallback implements ActivityResultCallback {
    public ProxyResultCallback(OpenVPNClient client) {
    }

    @Override
    public final void onActivityResult(Object granted) {
        Log.d("OpenVPNClient", "storage permission: " + granted);
    }
}
