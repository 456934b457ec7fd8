/*
 * Runs a countdown of the given length that ticks each second and shows the seconds left in the
 * splash activity's timer view. When it ends, it opens OpenVPNClient and closes the splash.
 */
package net.alrolin.openvpn;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Counts the splash screen down in whole seconds, then opens the main screen.
 */
public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millis) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds up, so 2500 ms left shows 3.
        activity.timer.setText(String.valueOf((millisUntilFinished + 999L) / 1000L));
    }

    @Override
    public final void onFinish() {
        activity.startActivity(new Intent(activity, OpenVPNClient.class));
        activity.finish();
    }
}
