package app.vpn.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Mode 0 opens this app's page in system settings; any other mode clears the saved gallery image.
 */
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
                OpenVPNClient OpenVPNClient = this.client;
                OpenVPNClient.popupDialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a "package:<this app's package name>" URI, which the settings action uses
                // to pick the app.
                intent.setData(Uri.fromParts("package", OpenVPNClient.getPackageName(), null));
                OpenVPNClient.startActivity(intent);
                return;
            default:
                OpenVPNClient OpenVPNClient2 = this.client;
                OpenVPNClient2.popupDialog.dismiss();
                OpenVPNClient2.preferences.remove("image_gallery");
                // Runs after the preference removal so the view reflects the cleared value.
                OpenVPNClient2.updateGalleryImage();
                return;
        }
    }
}
