/*
 * One click listener serves two popup buttons, and the mode given at construction decides which
 * action runs.
 */
package app.vpn.ui;

import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Mode 0 runs the client's static requestBatteryExemption; any other mode only dismisses the current popup.
 */
public final class BatteryExemptionClickListener implements View.OnClickListener {
    public final int mode;
    public final OpenVPNClient client;

    public BatteryExemptionClickListener(OpenVPNClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The method is static, so the client is passed in explicitly.
                OpenVPNClient.requestBatteryExemption(this.client);
                return;
            default:
                // Assumes client.popupDialog is set. Non-zero modes never start the exemption
                // request.
                this.client.popupDialog.dismiss();
                return;
        }
    }
}
