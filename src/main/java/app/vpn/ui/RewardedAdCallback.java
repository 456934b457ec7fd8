/*
 * Callback bound to a RewardAdLoadCallback whose client field it updates. o() clears
 * client.rewardedAd, and q() logs the failure's b field under AdsDebug before clearing it too. t()
 * only logs, while n() and r() do nothing.
 */
package app.vpn.ui;

import android.util.Log;

import u4.a_2;

import util.StringUtils;

public final class RewardedAdCallback extends androidx.activity.result.c_2 {
    public final RewardAdLoadCallback owner;

    public RewardedAdCallback(RewardAdLoadCallback rewardAdLoadCallback) {
        this.owner = rewardAdLoadCallback;
    }

    @Override
    public final void o() {
        this.owner.client.rewardedAd = null;
    }

    @Override
    public final void q(a_2 error) {
        StringBuilder builder = StringUtils.newBuilder("Failed to show rewarded ad: ");
        builder.append(error.b);
        Log.d("AdsDebug", builder.toString());
        this.owner.client.rewardedAd = null;
    }

    @Override
    public final void t() {
        Log.d("AdsDebug", "Rewarded ad shown successfully.");
    }

    @Override
    public final void n() {
    }

    @Override
    public final void r() {
    }
}
