/*
 * The constructor takes the client and the exception as Object and casts them at once, so wrong
 * types fail there instead of in run. run shows the exception's message in a long toast on the
 * client.
 */
package b9;

import android.widget.Toast;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Posted when a profile pack could not be extracted (kind 1): tells the user why, on the main
 * thread.
 */
public final class h_2 implements Runnable {
    public final OpenVPNClient client;
    public final Exception error;

    public h_2(Object client, Object error, int kind) {
        this.client = (OpenVPNClient) client;
        this.error = (Exception) error;
    }

    @Override
    public final void run() {
        Toast.makeText(client, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
