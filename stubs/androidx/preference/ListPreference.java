// Stand-in for androidx.preference.ListPreference: a string chosen from android:entries /
// android:entryValues in a single-choice dialog, read and written through the data store (l / E).
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ListPreference extends Preference {
    public final CharSequence[] entries;
    public final CharSequence[] entryValues;
    public final CharSequence dialogTitle;
    public final CharSequence defaultValue;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entries = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0));
        entryValues = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID_NS, "entryValues", 0));
        dialogTitle = text(context, attrs, "dialogTitle");
        defaultValue = text(context, attrs, "defaultValue");
    }

    int selectedIndex() {
        String value = manager.d.l(key, defaultValue == null ? null : defaultValue.toString());
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    CharSequence summaryText() {
        int index = selectedIndex();
        // This stub always shows the chosen entry when one matches. The real ListPreference does
        // so only through a summary provider or a %s in its summary.
        return index >= 0 ? entries[index] : summary;
    }

    @Override
    View createView(final Context context) {
        View row = super.createView(context);
        row.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle(dialogTitle != null ? dialogTitle : title)
                .setSingleChoiceItems(entries, selectedIndex(), (dialog, which) -> {
                    manager.d.E(key, entryValues[which].toString());
                    summaryView.setText(entries[which]);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show());
        return row;
    }
}
