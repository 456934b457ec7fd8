package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of a confirmation dialog: closes it.
 */
public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
