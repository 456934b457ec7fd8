/*
 * Dialog button handler that removes the "name_title" preference and then has the client update
 * its title once that key is gone.
 */
package app.vpn.ui;

import android.content.DialogInterface;

import net.alrolin.openvpn.OpenVPNClient;

public final class NameTitleClickListener implements DialogInterface.OnClickListener {
    public final OpenVPNClient client;

    public NameTitleClickListener(OpenVPNClient client) {
        this.client = client;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        OpenVPNClient client = this.client;
        client.preferences.removeKey("name_title");
        client.updateTitle();
    }
}
