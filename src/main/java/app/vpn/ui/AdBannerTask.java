/*
 * Runs one of two jobs on the client, chosen by taskId. Any id other than 0 refreshes the profile
 * state with the current connection flag. Id 0 builds a new banner controller and takes its ad
 * unit id from the preferences. It makes that banner the only child of the client's ad container,
 * sizes it from the container width and the screen height, and sends it an ad request.
 */
package app.vpn.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.Objects;

import net.alrolin.openvpn.OpenVPNClient;

import secure.SecurePrefs;

public final class AdBannerTask implements Runnable {
    public final OpenVPNClient client;
    public final int taskId;

    public AdBannerTask(OpenVPNClient client, int taskId) {
        this.taskId = taskId;
        this.client = client;
    }

    public final void run() {
        // Every taskId except 0 takes the default branch and returns, so only 0 falls through to
        // the banner code below the switch.
        switch (taskId) {
            default: {
                OpenVPNClient client = this.client;
                client.refreshProfileState(client.isConnected(), 65536, null);
                return;
            }
            case 0: 
        }
        OpenVPNClient client = this.client;
        SecurePrefs preferences = client.preferences;
        Objects.requireNonNull(preferences);
        String adUnitId = preferences.getString(config.AppConfig.banner(), config.AppConfig.banner_value());
        (client.adController = new u4.g_2(client)).setAdUnitId(adUnitId);
        client.adView.removeAllViews();
        client.adView.addView(client.adController);
        Display defaultDisplay = client.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        float density = metrics.density;
        float containerWidth = client.adView.getWidth();
        // Width in dp. A container that has not been laid out reports 0, so the full screen width
        // in pixels is used instead; for example 1080 px at density 2.75 gives (int) 392.7 = 392.
        int adWidth = (int) ((containerWidth == 0.0F ? metrics.widthPixels : containerWidth) / density);
        Resources resources = (client.getApplicationContext() != null ? client.getApplicationContext() : client)
                .getResources();
        int screenHeight;
        DisplayMetrics displayMetrics;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Screen height in dp. The value -1 marks that no resources, metrics or configuration
            // were available, and it selects the fixed size u4.f.q below.
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        u4.f adSize;
        if (screenHeight == -1) {
            adSize = u4.f.q;
        } else {
            // Anchored adaptive banner height for the computed width
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            float ratio;
            float baseHeight;
            int height;
            // Width bands: above 655 scales 728x90, 633 to 655 is fixed at 81, 527 to 632 scales
            // 468x60, 433 to 526 is fixed at 68, and anything smaller scales 320x50. For example,
            // width 392 gives round(392 / 320 * 50) = round(61.25) = 61.
            if (adWidth > 655) {
                ratio = adWidth / 728.0F;
                baseHeight = 90.0F;
                height = Math.round(ratio * baseHeight);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                ratio = adWidth / 468.0F;
                baseHeight = 60.0F;
                height = Math.round(ratio * baseHeight);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                ratio = adWidth / 320.0F;
                baseHeight = 50.0F;
                height = Math.round(ratio * baseHeight);
            }
            // The height is clamped to the cap and then raised to at least 50. Because max is
            // applied last, 50 wins even when the cap is smaller, as it is on screens of about 330
            // dp or less; 61 with cap 90 stays 61.
            int finalHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new u4.f(adWidth, finalHeight);
        }
        adSize.d = true;
        client.adController.setAdSize(adSize);
        u4.e_2.a_2 requestBuilder = new u4.e_2.a_2();
        u4.e_2 request = new u4.e_2(requestBuilder);
        client.adController.b(request);
    }
}
