/*
 * Builds a request for the given URL and listeners by passing them to the i_2 base, and overrides
 * o() to return a fixed map of six config field names.
 */
package app.consent;

import java.util.HashMap;
import java.util.Map;

import o2.p_2;

import p2.i_2;

public final class ConfigRequest extends i_2 {
    public ConfigRequest(String url,
                  p_2.b_2 listener,
                  p_2.a_2 errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public final Map<String, String> o() {
        // Each of the six entries maps a name to the identical string, and every call builds a new
        // HashMap.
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
