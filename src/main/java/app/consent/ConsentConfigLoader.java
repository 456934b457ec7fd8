/*
 * Fetches remote ad configuration and persists it. requestConfig sends a ConfigRequest whose
 * success handler receives this loader, and saveConfig takes a JSON response, decrypts six string
 * fields through SecurePrefs and writes them back under local key names. The storage field is used
 * both to decrypt and to store.
 */
package app.consent;

import android.content.Context;

import config.AppConfig;

import handlers.ConfigResponseHandler;

import p2.k_2;

import org.json.JSONException;
import org.json.JSONObject;

import secure.SecurePrefs;

public final class ConsentConfigLoader {

    public final SecurePrefs storage;

    public ConsentConfigLoader(Context context) {
        this.storage = new SecurePrefs(context);
    }

    public final void saveConfig(JSONObject response) {
        // All six fields are read and decrypted before any write, so a missing field throws
        // JSONException before anything is stored and the previously saved values stay unchanged.
        try {
            String appId = storage.decryptString(response.getString("appId"));
            String openAppId = storage.decryptString(response.getString("openAppId"));
            String bannerId = storage.decryptString(response.getString("bannerId"));
            String interstitialId = storage.decryptString(response.getString("interstitialId"));
            String rewardedId = storage.decryptString(response.getString("rewardedId"));
            String addTime = storage.decryptString(response.getString("addTime"));

            // The stored keys differ from the JSON names; for example, openAppId is written as
            // open_app and interstitialId as mInterestitials.
            storage.putString("app_id", appId);
            storage.putString("open_app", openAppId);
            storage.putString("banner", bannerId);
            storage.putString("mInterestitials", interstitialId);
            storage.putString("reward", rewardedId);
            storage.putString("add_time", addTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void requestConfig(Context context) {
        // The URL comes from AppConfig.AdsTrue(), and a failed request only prints a stack trace
        // through PrintingErrorListener.
        k_2.a(context).a(new ConfigRequest(
                AppConfig.AdsTrue(),
                new ConfigResponseHandler(this, context),
                new PrintingErrorListener()));
    }
}
