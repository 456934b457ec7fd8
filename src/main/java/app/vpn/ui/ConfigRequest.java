/*
 * Subclass of i_2 that passes a URL and two listeners to its parent and overrides o() to return a
 * fixed map.
 */
package app.vpn.ui;

import java.util.HashMap;
import java.util.Map;

import o2.p_2;

import p2.i_2;

public final class ConfigRequest extends i_2 {
    public ConfigRequest(String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(url, listener, errorListener);
    }

    /**
     * Each call builds a fresh HashMap of fifteen entries, and each value is identical to its key.
     * They are two log fields, LastUpdatePro, three TvMarquee entries and nine message entries,
     * which cover three prefixes times the suffixes En, My and Th.
     */
    @Override
    public final Map<String, String> o() {
        HashMap hashMap = new HashMap();
        hashMap.put("UserLog", "UserLog");
        hashMap.put("PassLog", "PassLog");
        hashMap.put("LastUpdatePro", "LastUpdatePro");
        hashMap.put("TvMarqueeEn", "TvMarqueeEn");
        hashMap.put("TvMarqueeMy", "TvMarqueeMy");
        hashMap.put("TvMarqueeTh", "TvMarqueeTh");
        hashMap.put("DtacMessageEn", "DtacMessageEn");
        hashMap.put("TrueMessageEn", "TrueMessageEn");
        hashMap.put("AisMessageEn", "AisMessageEn");
        hashMap.put("DtacMessageMy", "DtacMessageMy");
        hashMap.put("TrueMessageMy", "TrueMessageMy");
        hashMap.put("AisMessageMy", "AisMessageMy");
        hashMap.put("DtacMessageTh", "DtacMessageTh");
        hashMap.put("TrueMessageTh", "TrueMessageTh");
        hashMap.put("AisMessageTh", "AisMessageTh");
        return hashMap;
    }
}
