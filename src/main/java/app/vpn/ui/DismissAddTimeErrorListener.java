/*
 * Closes the given dialog on any click; RewardAdLoadCallback uses it as the OK button of the
 * internal-error reward dialog.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissAddTimeErrorListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissAddTimeErrorListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
