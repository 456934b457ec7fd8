/*
 * Dismisses the Dialog given as target on click; both kind branches do the same, so the kind value
 * does not change the outcome, but a non-Dialog target throws ClassCastException.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
