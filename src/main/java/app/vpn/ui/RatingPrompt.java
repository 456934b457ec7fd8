/*
 * Handles both the button clicks and the cancel of the rating dialog, writing its state to
 * SecurePrefs. A final answer sets dont_show_again. A postponed answer rewrites launch_count and
 * date_firstlaunch.
 */
package app.vpn.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import secure.SecurePrefs;

/**
 * Answers of the "rate this app" dialog: rate opens the store page, no thanks stops the prompt,
 * later (or cancel) starts the launch and day count again.
 */
public final class RatingPrompt implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Context context;
    public final SecurePrefs store;
    public long daysUntilPrompt;
    public long launchesUntilPrompt;

    public RatingPrompt(Context context) {
        this.context = context;
        this.store = new SecurePrefs(context);
    }

    public final String getLabel(int resId) {
        return context.getString(resId);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        }
        // Neutral delegates to onCancel. Every other button, positive included, sets
        // dont_show_again, so opening the store page also ends the prompt for good.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            onCancel(dialog);
        } else {
            store.putBoolean("dont_show_again", true);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Setting the count to zero and the first-launch time to now restarts both thresholds from
        // this moment.
        store.putLongValue("launch_count", 0L);
        store.putLongValue("date_firstlaunch", System.currentTimeMillis());
    }
}
