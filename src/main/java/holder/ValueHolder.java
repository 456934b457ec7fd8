/*
 * Each instance holds a new SecurePrefs for the given context. It is stored as Object, so readers
 * must cast it.
 */
package holder;

import android.content.Context;

import secure.SecurePrefs;

/**
 * Holds the settings store the main screen reads imported profiles through.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Context context, int kind) {
        this.value = new SecurePrefs(context);
    }
}
