/*
 * Receives the result of the VPN permission request and starts the VPN service through the stored
 * client when the system returns RESULT_OK.
 */
package tasks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The answer to the system's VPN permission request: the VPN starts once it is allowed.
 */
public final class VpnPermissionCallback implements ActivityResultCallback {
    public final OpenVPNClient client;

    public VpnPermissionCallback(OpenVPNClient client, int kind) {
        this.client = client;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Any other result code, such as the user dismissing the system dialog, leaves the VPN
        // unstarted, and nothing here asks again.
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            client.startVpnService();
        }
    }
}
