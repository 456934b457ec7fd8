/*
 * Closes the given dialog on any click; RewardAdLoadCallback uses it as the OK button of the
 * invalid-request reward dialog.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissAddTimeInvalidListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissAddTimeInvalidListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
