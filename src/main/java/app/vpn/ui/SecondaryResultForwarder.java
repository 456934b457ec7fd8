/*
 * Hands an Intent, passed in as a plain Object, to the client's profileImageLauncher; it differs
 * from ActivityResultForwarder only in the launcher it targets.
 */
package app.vpn.ui;

import android.content.Intent;

import net.alrolin.openvpn.OpenVPNClient;

public final class SecondaryResultForwarder implements ma.l_2 {
    public final OpenVPNClient client;

    @Override
    public final Object k(Object input) {
        OpenVPNClient client = this.client;
        Intent intent = (Intent) input;
        client.profileImageLauncher.launch(intent);
        // The result is always null, and input that is not an Intent throws ClassCastException.
        return null;
    }

    public SecondaryResultForwarder(OpenVPNClient openVPNClient) {
        this.client = openVPNClient;
    }
}
