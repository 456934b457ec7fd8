// Stand-in for androidx.preference.Preference: key, title and summary from the android: attributes of
// its XML element; shown as a row with title and summary.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    public final String key;
    public final CharSequence title;
    public final CharSequence summary;
    public e_2 manager;
    TextView summaryView;

    public Preference(Context context, AttributeSet attrs) {
        key = attrs.getAttributeValue(ANDROID_NS, "key");
        title = text(context, attrs, "title");
        summary = text(context, attrs, "summary");
    }

    // A literal attribute value, or the text of the resource it names.
    static CharSequence text(Context context, AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(ANDROID_NS, name);
    }

    // onAttachedToHierarchy
    public void y(e_2 preferenceManager) {
        // Only stores the manager; the library's onAttachedToHierarchy also assigns an id and sets
        // the initial persisted or default value.
        manager = preferenceManager;
    }

    // onDetached
    public void B() {
        manager = null;
    }

    CharSequence summaryText() {
        return summary;
    }

    View createView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 24, 32, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        row.addView(titleView);
        summaryView = new TextView(context);
        summaryView.setText(summaryText());
        row.addView(summaryView);
        return row;
    }
}
