/*
 * Keeps proxies in a map keyed by name, plus the selected name. It loads them with fromJson and
 * writes them back with save(). Edits go through select and save(entry), which set modified, and
 * save() writes only when modified is set. fromJson fills in neither context, fileName nor
 * fileStore, so these must be set before save() can write.
 */
package profile;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import secure.SecurePrefs;

import util.ProxyFileStore;

/**
 * The user's HTTP proxies by name, the selected one, and their JSON file
 * {"current": name or null, "proxies": [{name, host, port, username, password, remember, allow_cleartext_auth}]}.
 */
public final class ProxyList {

    public static final class ProxyEntry {
        public String name;
        public String host;
        public String port;
        public String username = "";
        public String password = "";
        public boolean remember;
        public boolean allowCleartextAuth;

        public final String getName() {
            return name;
        }
    }

    public static SecurePrefs prefs;

    public Context context;
    public String fileName;
    public ProxyFileStore fileStore;
    /** The label of the "no proxy" choice. */
    public final String noneName;
    /**
     * Insertion order is kept, so the file lists proxies as they were loaded or added; saving
     * under an existing name keeps its place.
     */
    public LinkedHashMap<String, ProxyEntry> proxies = new LinkedHashMap<>();
    /** Name of the selected proxy, null for none. */
    public String current;
    public boolean modified;

    public ProxyList(String noneName) {
        this.noneName = noneName;
    }

    public static ProxyList fromJson(JSONObject json, String noneName) throws JSONException {
        ProxyList list = new ProxyList(noneName);
        JSONArray array = json.getJSONArray("proxies");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ProxyEntry entry = new ProxyEntry();
            // name, host and port are required and throw JSONException when missing. The rest
            // default to empty text or false. A repeated name keeps only its last entry.
            entry.name = o.getString("name");
            entry.host = o.getString("host");
            entry.port = o.getString("port");
            entry.username = o.optString("username");
            entry.password = o.optString("password");
            entry.remember = o.optBoolean("remember");
            entry.allowCleartextAuth = o.optBoolean("allow_cleartext_auth");
            list.proxies.put(entry.name, entry);
        }
        // isNull is also true for a missing key, so an absent current means no proxy is selected.
        list.current = json.isNull("current") ? null : json.getString("current");
        return list;
    }

    public final ProxyEntry getEntry(String name) {
        return proxies.get(name);
    }

    public final boolean isNone(String name) {
        return noneName.equals(name);
    }

    /** Selects by spinner label; the none label or null selects no proxy. */
    public final void select(String label) {
        // With noneName "None", select("None") and select(null) both clear current, while
        // select("Office") stores "Office" even if no such entry exists.
        current = label == null || isNone(label) ? null : label;
        modified = true;
    }

    /** The selected name; when none is selected, the none label if withNone, else null. */
    public final String getSelectedName(boolean withNone) {
        // A current that names no entry reads as none.
        if (current != null && proxies.containsKey(current)) {
            return current;
        }
        return withNone ? noneName : null;
    }

    public final void save(ProxyEntry entry) {
        proxies.put(entry.getName(), entry);
        modified = true;
    }

    /** Writes the file when something changed. */
    public final void save() {
        // modified is cleared only after a successful write, so a failed write is tried again by
        // the next save().
        if (!modified) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (ProxyEntry e : proxies.values()) {
                array.put(new JSONObject().put("name", e.name).put("host", e.host).put("port", e.port)
                        .put("username", e.username).put("password", e.password)
                        .put("remember", e.remember).put("allow_cleartext_auth", e.allowCleartextAuth));
            }
            // JSONObject.NULL writes an explicit null, since put with a Java null would drop the
            // key.
            JSONObject json = new JSONObject().put("current", current == null ? JSONObject.NULL : current).put("proxies", array);
            fileStore.write(context, fileName, json.toString());
            modified = false;
        } catch (IOException | JSONException e) {
            Log.e("CustomProxy", "ProxyList.save", e);
        }
    }
}
