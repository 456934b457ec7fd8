/*
 * Resets the payload screen on a dialog click: it clears the host text and six checkboxes, saves,
 * removes the stored header, calls notifyUiReset(false), and then calls finish().
 */
package app.vpn.ui;

import android.content.DialogInterface;

import net.alrolin.openvpn.OpenVPNPayload;

public final class PayloadResetListener implements DialogInterface.OnClickListener {
    public final OpenVPNPayload payload;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.payload.hostEdit.setText("");
        this.payload.onlineHostCheck.setChecked(false);
        this.payload.forwardHostCheck.setChecked(false);
        this.payload.forwardedForCheck.setChecked(false);
        this.payload.keepAliveCheck.setChecked(false);
        this.payload.pullCheck.setChecked(false);
        this.payload.redirectGatewayCheck.setChecked(false);
        // saveSettings runs after the controls are cleared so the blank values are what it sees,
        // and header is removed afterwards, so a header written by that save is still dropped.
        this.payload.saveSettings();
        this.payload.settings.removeKey("header");
        this.payload.notifyUiReset(false);
        this.payload.finish();
    }

    public PayloadResetListener(OpenVPNPayload openVPNPayload) {
        this.payload = openVPNPayload;
    }
}
