/*
 * Click handler that dismisses the client's popup. In mode 0 it then opens the system app-details
 * settings page for this package. Any other mode removes the saved gallery image and refreshes it,
 * the same steps as MenuClickListener's default branch.
 */
package app.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final OpenVPNClient client;

    public SettingsClickListener(OpenVPNClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                client.popupDialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts builds a package:<name> URI, which this settings action uses to
                // show this app's own page.
                intent.setData(Uri.fromParts("package", client.getPackageName(), null));
                client.startActivity(intent);
                return;
            default:
                client.popupDialog.dismiss();
                client.preferences.remove("image_gallery");
                client.updateGalleryImage();
                return;
        }
    }
}
