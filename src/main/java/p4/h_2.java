/*
 * Forwards each reward event to OpenVPNClient.addTimeToProfile with the client held by the
 * RewardAdLoadCallback that created it; nothing else happens.
 */
package p4;

import app.vpn.ui.RewardAdLoadCallback;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The rewarded ad's reward listener: the earned reward adds time to the profile.
 */
public final class h_2 implements l5.OnRewardListener {
    public final RewardAdLoadCallback owner;

    public h_2(RewardAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward() {
        OpenVPNClient.addTimeToProfile(owner.client);
    }
}
