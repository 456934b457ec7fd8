/*
 * Adapts a Runnable to a dialog button: any button press runs it, the which argument is ignored,
 * and a null runnable makes the click do nothing.
 */
package app.vpn.ui;

import android.content.DialogInterface;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable callback;

    public RunnableDialogClickListener(Runnable runnable) {
        this.callback = runnable;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
