/*
 * Wraps one private preferences file behind many small getters and setters, several of them plain
 * aliases that call another method with the same result. Writes use apply, so each change is
 * visible in memory at once and reaches disk later. Per-profile entries are addressed through the
 * two key builders. The stream helpers read a whole stream into memory before converting it.
 */
package secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's settings, one SharedPreferences file ("settings") shared by every screen and the
 * service. Values are stored plain, since callers also read and write keys straight through
 * {@link #prefs}. Texts the backend sends are Base64 of their UTF-8 bytes (decryptString), and
 * stored profile files are Base64 of their bytes (encodeStreamToBase64).
 */
public final class SecurePrefs {
    public final SharedPreferences prefs;

    public SecurePrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; every instance opens the same
        // named file.
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public final boolean getBooleanValue(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public final boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        // Each setter starts its own editor and applies at once, so a batch of calls makes one
        // commit per value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public final String getStringOrDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    public final String getStringOrNull(String key) {
        return getString(key, null);
    }

    public final String getStringValue(String key) {
        return getString(key, null);
    }

    public final void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void putStringValue(String key, String value) {
        putString(key, value);
    }

    public final long getLongValue(String key) {
        // A missing key reads as 0.
        return prefs.getLong(key, 0L);
    }

    public final void putLongValue(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public final boolean isAbsent(String key) {
        return !prefs.contains(key);
    }

    public final void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public final void removeKey(String key) {
        remove(key);
    }

    /** Key of a per-profile value, e.g. profileKey(name, "username"). */
    public final String profileKey(String name, String suffix) {
        // For example, profileKey("Work", "username") gives "profile:Work:username".
        return "profile:" + name + ":" + suffix;
    }

    /** Key of a per-profile secret, e.g. prefixedKey("auth", name) for the saved password. */
    public final String prefixedKey(String prefix, String name) {
        // For example, prefixedKey("auth", "Work") gives "auth:Work", which lies outside
        // profileKey's "profile:" keys.
        return prefix + ":" + name;
    }

    public final void removeProfileKey(String prefix, String name) {
        remove(prefixedKey(prefix, name));
    }

    public final void removeSecured(String prefix, String name) {
        removeProfileKey(prefix, name);
    }

    /** The pack version ("version"). */
    public final void putFloat(float version) {
        // Every alias below stores under the same "version" key, so setVersion and putProgress
        // overwrite each other.
        prefs.edit().putFloat("version", version).apply();
    }

    public final void setVersion(float version) {
        putFloat(version);
    }

    public final void putProgress(float version) {
        putFloat(version);
    }

    /** Hours one rewarded ad adds ("add_time"), "0" until the ads config set it. */
    public final String getAddTime() {
        return getString("add_time", "0");
    }

    public final String getRewardHours() {
        return getAddTime();
    }

    public final int getRefreshCheck() {
        // 0 when the key is missing.
        return prefs.getInt("prosim_refresh_check", 0);
    }

    /** A text from the backend: Base64 of its UTF-8 bytes. */
    public final String decryptString(String text) {
        // Base64.DEFAULT accepts line breaks in the input; text that is not valid Base64 makes
        // decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public final String decode(String text) {
        return decryptString(text);
    }

    /** The stored form of a profile file (the databases' "message"). */
    public final String encodeStreamToBase64(InputStream in) throws IOException {
        // NO_WRAP gives one line with no breaks; the input stream is closed once read.
        return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
    }

    public final String encodeStream(InputStream in) throws IOException {
        return encodeStreamToBase64(in);
    }

    /** A profile file's text. */
    public final String readProfile(InputStream in, String name) throws IOException {
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    public final void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 only at end of stream, so a zero-byte read just loops again; neither
        // stream is closed here.
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the caller's stream even when reading fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(input, out);
            return out.toByteArray();
        }
    }
}
