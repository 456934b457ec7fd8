/*
 * Reads the interstitial ad unit id from SecurePrefs, passing AppConfig's key and built-in id, and
 * hands it to e5.a_2.b with this object as the listener. When s receives the ad it is stored,
 * which is what isReady checks.
 */
package ads;

import android.app.Activity;

import config.AppConfig;

import secure.SecurePrefs;

/**
 * An interstitial ad for a screen: it starts loading when made and can be shown once loaded.
 */
public final class AdController extends e5.b_2 {
    public final Activity activity;
    public e5.a_2 interstitialAd;

    public AdController(Activity activity) {
        this.activity = activity;
        String adUnitId = new SecurePrefs(activity).getString(AppConfig.mInterestitials(), AppConfig.mInterestitials_value());
        e5.a_2.b(activity, adUnitId, new u4.e_2(new u4.e_2.a_2()), this);
    }

    @Override
    public final void s(Object ad) {
        interstitialAd = (e5.a_2) ad;
    }

    public final boolean isReady() {
        return interstitialAd != null;
    }

    /**
     * Call only after isReady returns true, because interstitialAd stays null until s runs.
     */
    public final void show() {
        interstitialAd.e(activity);
    }
}
