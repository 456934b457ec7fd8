/*
 * Wraps a plain Dialog whose only content is a ProgressBar. The constructor shows it at once,
 * isDisplayed reports whether it is still up, and close dismisses it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A spinner shown, from when it is made, while the app waits for the server or for an ad.
 */
public final class LoadingDialog {
    public final Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public final boolean isDisplayed() {
        return dialog.isShowing();
    }

    public final void close() {
        dialog.dismiss();
    }
}
