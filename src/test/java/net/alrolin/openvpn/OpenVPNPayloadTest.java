/*
 * Robolectric tests for the OpenVPNPayload screen. Each test seeds SecurePrefs, launches the
 * activity through launch(), clicks its widgets and reads back what was stored. The prefs field
 * wraps the same application context the activity uses. Values put before launch() therefore show
 * in the fields, and values saved by clicks can be read afterwards. Seeding has to happen before
 * launch(), because the screen reads the stored values when it is set up.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import secure.SecurePrefs;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNPayloadTest {
    private final SecurePrefs prefs = new SecurePrefs(RuntimeEnvironment.getApplication());

    private static OpenVPNPayload launch() {
        // setup() runs create, start and resume, so the returned activity has already filled its
        // fields from preferences.
        return Robolectric.buildActivity(OpenVPNPayload.class).setup().get();
    }

    @Test
    public void fieldsLoadAndSaveStoresSettingsAndHeader() {
        // These are stored before launch so the screen shows them. keep_alive is left unset and so
        // shows unchecked.
        prefs.putString("host", "old.example");
        prefs.putBoolean("pull", true);
        OpenVPNPayload payload = launch();
        assertEquals("old.example", payload.hostEdit.getText().toString());
        assertTrue(payload.pullCheck.isChecked());
        assertFalse(payload.keepAliveCheck.isChecked());

        payload.hostEdit.setText("m.example.com");
        payload.onlineHostCheck.setChecked(true);
        payload.keepAliveCheck.setChecked(true);
        // Save stores each field and a header built from them, then finishes the screen.
        payload.saveButton.performClick();
        SharedPreferences stored = prefs.prefs;
        assertEquals("m.example.com", stored.getString("host", null));
        assertTrue(stored.getBoolean("x_online_host", false));
        assertTrue(stored.getBoolean("keep_alive", false));
        assertFalse(stored.getBoolean("x_forward_host", true));
        // The expected header comes from the same AppConfig.buildHeader call rather than a
        // literal. Its flags must match the final checkbox states, including pull, which stays
        // checked from the seeded value.
        assertEquals(AppConfig.buildHeader("m.example.com", true, false, false, true, true, false), stored.getString("header", null));
        assertTrue(payload.isFinishing());
    }

    @Test
    public void emptyHostShowsWarningAndSavesNothing() {
        OpenVPNPayload payload = launch();
        payload.saveButton.performClick();
        // With no host the click only shows a toast: no header is written and the screen stays
        // open.
        assertEquals("Please enter a host", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("header", null));
        assertFalse(payload.isFinishing());
    }

    @Test
    public void resetClearsTheSavedPayloadOrToastsWhenNone() {
        OpenVPNPayload payload = launch();
        // Without a stored header, reset shows a toast and opens no dialog.
        payload.resetButton.performClick();
        assertEquals("There is no saved payload to reset", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        prefs.putString("host", "m.example.com");
        prefs.putBoolean("pull", true);
        prefs.putString("header", "\nhttp-proxy-option CUSTOM-HEADER Host m.example.com\npull\n");
        payload = launch();
        // With a stored header, reset opens a confirmation dialog. Its positive button clears the
        // payload, and idling the main looper runs the posted work before the checks.
        payload.resetButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prefs.getString("header", null));
        // Reset removes the header but leaves host as an empty string and pull as false.
        assertEquals("", prefs.getString("host", null));
        assertFalse(prefs.getBoolean("pull", true));
        assertTrue(payload.isFinishing());
    }
}
