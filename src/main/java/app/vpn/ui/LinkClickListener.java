/*
 * Click handler that closes the given dialog and then asks the checker's activity to open the
 * stored url with a VIEW intent.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final AppUpdateChecker checker;
    public final Dialog dialog;
    public final String url;

    public LinkClickListener(AppUpdateChecker checker, Dialog dialog, String url) {
        this.checker = checker;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateChecker checker = this.checker;
        Dialog dialog = this.dialog;
        String url = this.url;
        dialog.dismiss();
        // Uri.parse accepts any string, so a bad url fails only here, with
        // ActivityNotFoundException when no activity handles the intent; request code 0 is used
        // for the result.
        checker.activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(url)), 0);
    }
}
