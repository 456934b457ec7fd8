// Stand-in for androidx.preference.PreferenceGroup: holds child preferences.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPreference(Preference preference) {
        children.add(preference);
    }

    // findPreference
    public Preference M(String key) {
        // Only the children are searched; the library's findPreference first returns the group
        // itself when its own key matches.
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).M(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void y(e_2 preferenceManager) {
        super.y(preferenceManager);
        for (Preference child : children) {
            child.y(preferenceManager);
        }
    }

    @Override
    public void B() {
        super.B();
        for (Preference child : children) {
            child.B();
        }
    }

    @Override
    View createView(Context context) {
        TextView header = new TextView(context);
        header.setText(title);
        header.setPadding(32, 40, 32, 8);
        return header;
    }
}
