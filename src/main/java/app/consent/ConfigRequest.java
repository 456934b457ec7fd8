package app.consent;

import java.util.HashMap;
import java.util.Map;

import httpcore.Callbacks;

import httptools.TextRequest;

public final class ConfigRequest extends TextRequest {
    public ConfigRequest(String url,
                  Callbacks.Listener listener,
                  Callbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public final Map<String, String> getParams() {
        // Each parameter's value is its own name. These are the six keys saveConfig reads back.
        Map<String, String> keys = new HashMap<>();
        keys.put("appId", "appId");
        keys.put("openAppId", "openAppId");
        keys.put("bannerId", "bannerId");
        keys.put("interstitialId", "interstitialId");
        keys.put("rewardedId", "rewardedId");
        keys.put("addTime", "addTime");
        return keys;
    }
}
