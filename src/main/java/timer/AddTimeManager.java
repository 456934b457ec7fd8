/*
 * Tracks the wall-clock moment the user's VPN time ends, loading it once from the client's secure
 * preferences when constructed. updateDisplay shows the remaining time, clamped at zero, and wires
 * the alarm icon to the rewarded-ad listener. onConnected is a self-rescheduling check on the
 * main-thread handler: while time is left it posts itself to run again exactly when the time runs
 * out, and when none is left it disconnects the client and shows a toast.
 */
package timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ads.RewardAdListener;

import app.vpn.ui.WorkInitializerCriticalSection;

import com.supershark.appvpn.R;

import config.AppConfig;

import net.alrolin.openvpn.OpenVPNClient;

import secure.SecurePrefs;

/**
 * The VPN time the user has earned: it ends at expiryMillis, kept under timeKey. A connection is
 * only kept while time is left; once none is left the VPN is disconnected.
 */
public final class AddTimeManager {
    public final OpenVPNClient client;
    public final Context context;
    public final SecurePrefs store;
    public final String timeKey = "time_expiry";
    /** The most time the balance may hold. */
    public final long maxMillis = AppConfig.maxBalanceMillis();
    /**
     * Epoch milliseconds, so an expiry of 0 or any past moment means no time left.
     */
    public long expiryMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs onConnected again, so each check can schedule the next one.
     */
    public final Runnable expiryCheck = new Runnable() {
        @Override
        public void run() {
            onConnected();
        }
    };

    public AddTimeManager(OpenVPNClient client) {
        this.client = client;
        // The client serves both as the Context used for the toast and as the source of the
        // preferences store.
        this.context = client;
        this.store = client.preferences;
        this.expiryMillis = store.getLongValue(timeKey);
    }

    /**
     * Shows the time left; the alarm icon starts a rewarded ad.
     */
    public final void updateDisplay(ImageView alarm, TextView remaining, RewardAdListener adListener, WorkInitializerCriticalSection refreshTask) {
        alarm.setOnClickListener(adListener);
        // A negative remainder is clamped, so an expiry 5,000 ms in the past shows a zero duration
        // rather than a negative one.
        remaining.setText(client.formatDuration(Math.max(expiryMillis - System.currentTimeMillis(), 0L)));
    }

    /**
     * Disconnects when no time is left, otherwise checks again when the time left runs out.
     */
    public final void onConnected() {
        // Removing any pending check first keeps at most one queued, so repeated calls never stack
        // up several disconnect checks.
        handler.removeCallbacks(expiryCheck);
        long left = expiryMillis - System.currentTimeMillis();
        if (left > 0) {
            // For example, 90,000 ms left schedules the next check 90 seconds from now; if
            // expiryMillis has grown by then, that run simply reschedules for the new remainder.
            handler.postDelayed(expiryCheck, left);
            return;
        }
        // Reached when left is zero or negative.
        client.disconnect();
        Toast.makeText(context, R.string.time_expired, Toast.LENGTH_LONG).show();
    }
}
