package app.vpn.ui;

import android.app.Dialog;
import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

public final class DismissAndCloseListener implements View.OnClickListener {
    public final OpenVPNClient client;
    public final Dialog dialog;

    public DismissAndCloseListener(OpenVPNClient client, Dialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        OpenVPNClient.addTimeToProfile(client);
    }
}
