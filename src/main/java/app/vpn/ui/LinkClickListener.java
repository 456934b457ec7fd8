package app.vpn.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final AppUpdateChecker activity;
    public final Dialog dialog;
    public final String url;

    public LinkClickListener(AppUpdateChecker activity, Dialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateChecker checker = this.activity;
        Dialog dialog = this.dialog;
        String url = this.url;
        dialog.dismiss();
        checker.activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(url)), 0);
    }
}
