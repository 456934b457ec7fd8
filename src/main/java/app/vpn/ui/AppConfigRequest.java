/*
 * Creates a request for the given url and passes both listeners straight to the superclass; its
 * o() supplies a map naming six app-config fields.
 */
package app.vpn.ui;

import java.util.HashMap;
import java.util.Map;

public final class AppConfigRequest extends p2.i_2 {
    public AppConfigRequest(String url, o2.p_2.b_2 listener, o2.p_2.a_2 errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public final Map<String, String> o() {
        // A new map is built on every call, and each key is paired with an identical string value.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("message_app_en", "message_app_en");
        hashMap.put("message_app_my", "message_app_my");
        hashMap.put("message_app_th", "message_app_th");
        hashMap.put("link_app", "link_app");
        hashMap.put("last_version_app", "last_version_app");
        hashMap.put("current_version", "current_version");
        return hashMap;
    }
}
