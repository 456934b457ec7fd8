/*
 * A click opens a LoadingDialog on the client and keeps it in client.loadingDialog. It then reads
 * the reward ad unit id from the client's preferences, with AppConfig's built-in id as the second
 * argument, and passes it to l5.b_2.b together with a RewardAdLoadCallback for the same client.
 */
package ads;

import android.view.View;

import app.vpn.ui.RewardAdLoadCallback;

import config.AppConfig;

import dialog.LoadingDialog;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Loads a rewarded ad behind a loading spinner; RewardAdLoadCallback shows it, and its reward adds
 * time.
 */
public final class RewardAdListener implements View.OnClickListener {
    public final OpenVPNClient client;

    public RewardAdListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        client.loadingDialog = new LoadingDialog(client);
        String adUnitId = client.preferences.getString(AppConfig.reward(), AppConfig.reward_value());
        l5.b_2.b(client, adUnitId, new u4.e_2(new u4.e_2.a_2()), new RewardAdLoadCallback(client));
    }
}
