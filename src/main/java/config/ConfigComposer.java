/*
 * readConfig chooses one of two databases by the source name. It reads the message column of the
 * first row whose title matches, decodes it from Base64 as UTF-8 text, and appends a newline when
 * the text lacks one.
 */
package config;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import database.BundledProfileDatabase;
import database.ProfileDatabase;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a profile's text from its database ("bundled" or "imported") by title.
 */
public final class ConfigComposer {
    public final BundledProfileDatabase bundledDb;
    public final ProfileDatabase importedDb;

    public ConfigComposer(Context context) {
        this.bundledDb = new BundledProfileDatabase(context);
        this.importedDb = new ProfileDatabase(context);
    }

    /** The text ends with a newline, so more directives can be appended. */
    public final String readConfig(String source, String title) throws IOException {
        ProfileDatabase db;
        // Any source other than these two names is rejected with an IOException; there is no
        // default.
        if ("bundled".equals(source)) {
            db = bundledDb;
        } else if ("imported".equals(source)) {
            db = importedDb;
        } else {
            throw new IOException("unknown profile source " + source);
        }
        String message;
        // Only the first matching row is read, so duplicate titles are ignored. try-with-resources
        // closes the cursor on both the found path and the throwing path.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT message FROM data WHERE title = ?", new String[] { title })) {
            if (!cursor.moveToFirst()) {
                throw new IOException("no profile " + title);
            }
            message = cursor.getString(0);
        }
        // The stored form is SecurePrefs.encodeStream's: Base64 of the file's bytes.
        String text = new String(Base64.decode(message, Base64.DEFAULT), StandardCharsets.UTF_8);
        // For example, "a" becomes "a\n", while "a\n" is returned unchanged.
        return text.endsWith("\n") ? text : text + "\n";
    }
}
