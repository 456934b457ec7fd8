/*
 * Holds the client and the dialog to close. A click dismisses the dialog first and then passes the
 * same view on to the client's adListener.
 */
package rewards;

import android.app.Dialog;
import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The add-time dialog's watch button: closes the dialog and loads the rewarded ad.
 */
public final class WatchAdClickListener implements View.OnClickListener {
    public final OpenVPNClient client;
    public final Dialog dialog;

    public WatchAdClickListener(OpenVPNClient client, Dialog dialog, int kind) {
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        client.adListener.onClick(view);
    }
}
