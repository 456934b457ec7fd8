/*
 * Robolectric test that opens PreferenceScreen and walks every key in KEYS. For each key it finds
 * the row on screen by its title, checks that the row sits below the toolbar, clicks it and reads
 * the new value through SecurePrefs. find searches the view tree depth first by exact text. It is
 * used both to locate rows and to check the text a list row shows after a choice.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.supershark.appvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import secure.SecurePrefs;

@RunWith(RobolectricTestRunner.class)
public class PreferenceScreenTest {
    /**
     * Each key must be a CheckBoxPreference or a ListPreference, since the loop casts anything
     * else to ListPreference.
     */
    private static final String[] KEYS = {"vpn_proto", "ipv6", "conn_timeout", "compression_mode",
        "tls_version_min_override", "auto_keyboard", "google_dns_fallback", "autostart_finish_on_connect",
        "tun_persist", "force_aes_cbc_ciphersuites_v2", "alt_proxy", "enable_notifications", "pause_vpn_on_blanked_screen"};

    /** The shown TextView with this text, or null. */
    static TextView find(View view, CharSequence text) {
        // Text is compared as plain strings, so styled text matches its content. The first match
        // in depth-first order wins.
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The loop condition stops at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void everySettingShowsAndAChangeIsStored() {
        PreferenceScreen screen = Robolectric.buildActivity(PreferenceScreen.class).setup().get();
        // The settings fragment is the first one in the activity's fragment manager.
        PreferenceScreen.SettingsFragment fragment = (PreferenceScreen.SettingsFragment)
                screen.getFragmentManager().getFragments().get(0);
        SecurePrefs prefs = new SecurePrefs(screen);
        View content = screen.findViewById(android.R.id.content);
        // Every row lies below the toolbar, none drawn over it.
        View toolbar = screen.findViewById(R.id.toolbar_setting);
        int[] at = new int[2];
        toolbar.getLocationInWindow(at);
        int toolbarBottom = at[1] + toolbar.getHeight();
        for (String key : KEYS) {
            Preference preference = fragment.n0.h.M(key);
            // The row is the title view's parent. If the title is not shown, find returns null and
            // getParent throws, which fails the test.
            View row = (View) find(content, preference.title).getParent();
            row.getLocationInWindow(at);
            // Both tops are window coordinates, so a row whose top is above the toolbar's bottom
            // edge overlaps the toolbar.
            assertTrue(key, at[1] >= toolbarBottom);
            row.performClick();
            if (preference instanceof CheckBoxPreference) {
                // Clicking a checkbox flips it from its default, and the stored value must equal
                // the flipped value. The fallback !changed makes a missing key fail.
                boolean changed = !((CheckBoxPreference) preference).defaultValue;
                assertEquals(key, changed, prefs.getBoolean(key, !changed));
            } else {
                ListPreference list = (ListPreference) preference;
                int last = list.entries.length - 1;
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Choosing the last entry must store its entry value and make the row show its
                // entry text.
                shadowOf(dialog).clickOnItem(last);
                assertEquals(key, list.entryValues[last].toString(), prefs.getString(key, null));
                assertNotNull(key, find(row, list.entries[last]));
            }
        }
    }
}
