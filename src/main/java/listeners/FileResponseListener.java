/*
 * Treats the reply object as text. A zero-length reply gives a short toast. Any other text is
 * parsed into a JSONObject and passed to the client's handleUpdateInfo, which decides what to do
 * with it.
 */
package listeners;

import android.widget.Toast;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile-pack list from the server: an empty reply is reported, anything else is checked
 * for a newer pack.
 */
public final class FileResponseListener implements o2.p_2.b_2 {
    public final OpenVPNClient client;

    public FileResponseListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public final void a(Object obj) {
        // The reply must be a String, or the cast throws ClassCastException.
        String response = (String) obj;
        if (response.isEmpty()) {
            Toast.makeText(client, client.getString(R.string.file_dialog_no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            client.handleUpdateInfo(new JSONObject(response));
        } catch (JSONException e) {
            // Text that is not a JSON object is only printed to the log; the user sees nothing and
            // no update check happens.
            e.printStackTrace();
        }
    }
}
