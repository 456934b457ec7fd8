/*
 * Load callback for a rewarded ad on the client. On success, s stores the ad on the client, closes
 * the loading dialog, attaches a RewardedAdCallback, then calls d with the activity and a p4.h_2
 * bound to this callback. On failure, p closes the loading dialog and, for error codes 0 to 3,
 * shows a non-cancelable layout_addtime dialog with the matching message. Codes 0 to 2 only
 * dismiss on OK; code 3 uses DismissAndAddTimeListener.
 */
package app.vpn.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.supershark.appvpn.R;

import java.util.Objects;

import net.alrolin.openvpn.OpenVPNClient;

public final class RewardAdLoadCallback extends e5.b_2 {
    public final OpenVPNClient client;

    public RewardAdLoadCallback(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public final void s(Object object) {
        l5.b_2 rewardedAd = (l5.b_2) object;
        Log.d("AdsDebug", "Rewarded ad loaded successfully.");
        OpenVPNClient client = this.client;
        // The ad must be stored first, because the following lines read it back through
        // client.rewardedAd rather than the local variable.
        client.rewardedAd = rewardedAd;
        // The check keeps close from being called when the loading dialog is no longer shown.
        if (client.loadingDialog.isDisplayed()) {
            this.client.loadingDialog.close();
        }
        this.client.rewardedAd.c(new RewardedAdCallback(this));
        OpenVPNClient activity = this.client;
        activity.rewardedAd.d(activity, new p4.h_2(this));
    }

    @Override
    public final void p(u4.j_2 adError) {
        Log.d("AdsDebug", "Failed to load rewarded ad: " + adError.b);
        if (this.client.loadingDialog.isDisplayed()) {
            this.client.loadingDialog.close();
        }
        // Each of codes 0 to 3 gets its own dialog. Any other code only logs and closes the
        // loading dialog, so the user sees nothing further.
        int errorCode = adError.a;
        if (errorCode == 0) {
            Context context = this.client;
            Objects.requireNonNull(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
            // The dialog cannot be cancelled by the back key or an outside touch, so the
            // relabelled button is the only way to close it.
            builder.setCancelable(false);
            View view = layoutInflater.inflate(R.layout.layout_addtime, null);
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            // The dialog is shown before findViewById, because an AlertDialog installs its content
            // view only once it is created and shown.
            alertDialog.show();
            TextView titleView = (TextView)alertDialog.findViewById(R.id.title_addTime);
            TextView messageView = (TextView)alertDialog.findViewById(R.id.message_addTime);
            // The start_watch_ad button is reused as the OK button, and its listener only
            // dismisses this dialog.
            AppCompatButton appCompatButton = (AppCompatButton)alertDialog.findViewById(R.id.start_watch_ad);
            titleView.setText(context.getString(R.string.error_reward));
            messageView.setText(context.getString(R.string.onFailed_ERROR_CODE_INTERNAL_ERROR));
            appCompatButton.setText(context.getString(R.string.ok));
            appCompatButton.setOnClickListener(new DismissAddTimeErrorListener(alertDialog));
        } else if (errorCode == 1) {
            Context context = this.client;
            Objects.requireNonNull(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
            builder.setCancelable(false);
            View view = layoutInflater.inflate(R.layout.layout_addtime, null);
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            TextView titleView = (TextView)alertDialog.findViewById(R.id.title_addTime);
            TextView messageView = (TextView)alertDialog.findViewById(R.id.message_addTime);
            AppCompatButton appCompatButton = (AppCompatButton)alertDialog.findViewById(R.id.start_watch_ad);
            titleView.setText(context.getString(R.string.error_reward));
            messageView.setText(context.getString(R.string.onFailed_ERROR_CODE_INVALID_REQUEST));
            appCompatButton.setText(context.getString(R.string.ok));
            appCompatButton.setOnClickListener(new DismissAddTimeInvalidListener(alertDialog));
        } else if (errorCode == 2) {
            Context context = this.client;
            Objects.requireNonNull(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
            builder.setCancelable(false);
            View view = layoutInflater.inflate(R.layout.layout_addtime, null);
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            TextView titleView = (TextView)alertDialog.findViewById(R.id.title_addTime);
            TextView messageView = (TextView)alertDialog.findViewById(R.id.message_addTime);
            AppCompatButton appCompatButton = (AppCompatButton)alertDialog.findViewById(R.id.start_watch_ad);
            titleView.setText(context.getString(R.string.error_reward));
            messageView.setText(context.getString(R.string.onFailed_ERROR_CODE_NETWORK_ERROR));
            appCompatButton.setText(context.getString(R.string.ok));
            appCompatButton.setOnClickListener(new DismissAddTimeNetworkListener(alertDialog));
        } else if (errorCode == 3) {
            OpenVPNClient client = this.client;
            Objects.requireNonNull(client);
            AlertDialog.Builder builder = new AlertDialog.Builder(client);
            LayoutInflater layoutInflater = (LayoutInflater)client.getSystemService("layout_inflater");
            builder.setCancelable(false);
            View view = layoutInflater.inflate(R.layout.layout_addtime, null);
            builder.setView(view);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            TextView titleView = (TextView)alertDialog.findViewById(R.id.title_addTime);
            TextView messageView = (TextView)alertDialog.findViewById(R.id.message_addTime);
            AppCompatButton appCompatButton = (AppCompatButton)alertDialog.findViewById(R.id.start_watch_ad);
            // getAddTime holds hours as a string, converted here to milliseconds for
            // formatDuration; "2" gives 2 * 60 * 60 * 1000 = 7,200,000. A non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            String failedText = "\n" + client.formatDuration(Long.parseLong(client.preferences.getAddTime()) * 60L * 60L * 1000L) + "\n"
                    + client.getString(R.string.failed_add_time);
            titleView.setText(client.getString(R.string.error_reward));
            // failedText already begins with a line break, so the no-fill text is followed by two
            // line breaks before the formatted duration.
            messageView.setText(client.getString(R.string.onFailed_ERROR_CODE_NO_FILL) + "\n" + failedText);
            appCompatButton.setText(client.getString(R.string.ok));
            // Only this code hands the client to its OK listener; the other three only dismiss.
            appCompatButton.setOnClickListener(new DismissAndAddTimeListener(client, alertDialog));
        }
    }
}
