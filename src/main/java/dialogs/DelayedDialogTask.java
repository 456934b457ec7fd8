/*
 * run only dismisses the stored dialog. The wait before that comes from whoever posts this
 * Runnable, not from this class.
 */
package dialogs;

import android.app.Dialog;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Closes the login dialog a moment after a successful login, so the success text is seen first.
 */
public final class DelayedDialogTask implements Runnable {
    public final Dialog dialog;

    public DelayedDialogTask(OpenVPNClient client, Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
