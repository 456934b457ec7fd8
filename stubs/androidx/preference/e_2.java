// Stand-in for androidx.preference.PreferenceManager (R8 name e_2): d is the data store the
// preferences read and write, h the current root.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.c_2;

public final class e_2 {
    public c_2 d;
    public SharedPreferences.Editor e;
    public boolean f;
    public PreferenceScreen h;

    /**
     * Ignores the context and sets no shared-preferences name.
     */
    public e_2(Context context) {
    }
}
