// Stand-in for androidx.preference.CheckBoxPreference: a boolean read and written through the
// manager's data store (i / D), android:defaultValue when none is stored.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class CheckBoxPreference extends Preference {
    public final boolean defaultValue;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultValue = attrs.getAttributeBooleanValue(ANDROID_NS, "defaultValue", false);
    }

    @Override
    View createView(Context context) {
        LinearLayout row = (LinearLayout) super.createView(context);
        final CheckBox box = new CheckBox(context);
        box.setChecked(manager.d.i(key, defaultValue));
        box.setOnCheckedChangeListener((button, checked) -> manager.d.D(key, checked));
        row.addView(box);
        row.setOnClickListener(v -> box.toggle());
        return row;
    }
}
