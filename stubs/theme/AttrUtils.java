// Stand-in for Material's com.google.android.material.resources.MaterialAttributes: theme attribute reads.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class AttrUtils {
    public static boolean getBoolean(Context context, int attributeResId, boolean defaultValue) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)
                && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            return typedValue.data != 0;
        }
        return defaultValue;
    }
}
