/*
 * Closes the given dialog first and only then runs the client's static addTimeToProfile, so the
 * time is added once the dialog is gone.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

public final class DismissAndAddTimeListener implements View.OnClickListener {
    public final OpenVPNClient client;
    public final Dialog dialog;

    public DismissAndAddTimeListener(OpenVPNClient client, Dialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        OpenVPNClient.addTimeToProfile(client);
    }
}
