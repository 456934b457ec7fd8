/*
 * Receives full-screen ad events for an InterstitialAdHandler, logs each one, and clears the
 * client's interstitialAd field after the ad is dismissed or fails to show.
 */
package net.alrolin.openvpn;

import android.util.Log;

import u4.a_2;

public final class AdFullScreenCallback extends androidx.activity.result.c_2 {
    public final OpenVPNClient.InterstitialAdHandler owner;
    public AdFullScreenCallback(OpenVPNClient.InterstitialAdHandler holder) {
        owner = holder;
    }

    @Override
    public void t() {
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void o() {
        // Cleared so that later checks of this field find no ad.
        owner.client.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void q(a_2 adError) {
        owner.client.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }
}
