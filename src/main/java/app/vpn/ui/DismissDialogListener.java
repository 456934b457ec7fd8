/*
 * Dismisses the held dialog when the view is clicked, whatever value code holds, because every
 * branch of the switch performs the same dismissal.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final int code;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int code) {
        this.code = code;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (code) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
