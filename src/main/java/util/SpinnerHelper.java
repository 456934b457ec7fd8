/*
 * Reads and sets a spinner's selection through the address field of its SpinnerEntry rows instead
 * of through positions.
 */
package util;

import android.content.Context;
import android.widget.Spinner;

import app.spinner.SpinnerEntry;

/**
 * Selects spinner rows by name: the name is a row's address, the text it shows.
 */
public final class SpinnerHelper {

    public SpinnerHelper(Context context) {
    }

    public final String getSelectedName(Spinner spinner) {
        SpinnerEntry entry = (SpinnerEntry) spinner.getSelectedItem();
        // Returns null when the spinner has no selected item.
        return entry != null ? entry.address : null;
    }

    /**
     * Selects the first row whose address equals the name; when none matches, including a null
     * name, the current selection stays as it is.
     */
    public final void selectByName(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((SpinnerEntry) spinner.getItemAtPosition(i)).address.equals(name)) {
                spinner.setSelection(i);
                return;
            }
        }
    }
}
