/*
 * Builds a request for the given URL, passing the success and error listeners unchanged to the
 * parent class, and supplies a parameter map from o(). The map is built fresh on each call and
 * holds fifteen entries, each with a value equal to its key.
 */
package net.alrolin.openvpn;

import java.util.HashMap;
import java.util.Map;

import o2.p_2;

import p2.i_2;

public final class ProsimRequest extends i_2 {

    public ProsimRequest(String url,
                         p_2.b_2 listener,
                         p_2.a_2 errorListener) {
        super(url, listener, errorListener);
    }
    @Override
    public final Map<String, String> o() {

        // Thirteen of these keys are the ones SharkVpnAbout reads back from the cached "prosim"
        // JSON. UserLog and PassLog are not read there.
        Map<String, String> params = new HashMap<>();
        params.put("UserLog", "UserLog");
        params.put("PassLog", "PassLog");
        params.put("LastUpdatePro", "LastUpdatePro");
        params.put("TvMarqueeEn", "TvMarqueeEn");
        params.put("TvMarqueeMy", "TvMarqueeMy");
        params.put("TvMarqueeTh", "TvMarqueeTh");
        params.put("DtacMessageEn", "DtacMessageEn");
        params.put("TrueMessageEn", "TrueMessageEn");
        params.put("AisMessageEn", "AisMessageEn");
        params.put("DtacMessageMy", "DtacMessageMy");
        params.put("TrueMessageMy", "TrueMessageMy");
        params.put("AisMessageMy", "AisMessageMy");
        params.put("DtacMessageTh", "DtacMessageTh");
        params.put("TrueMessageTh", "TrueMessageTh");
        params.put("AisMessageTh", "AisMessageTh");

        return params;
    }
}
