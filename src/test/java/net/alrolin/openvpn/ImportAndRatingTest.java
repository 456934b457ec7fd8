/*
 * Covers two main-screen flows: importing an .ovpn document through the bottom navigation's import
 * entry, and the rating prompt shown on launch. Import answers an OPEN_DOCUMENT picker with text
 * served from the shadow content resolver, then runs the looper past the delayed selection and
 * status. The rating test seeds launch_count and date_firstlaunch in the settings preferences and
 * launches again; each launch adds one to the count. The prompt appears only when both the launch
 * and the age thresholds are met.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.supershark.appvpn.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImportAndRatingTest extends MainScreen {
    /**
     * One day in milliseconds, used to place the first launch 13 or 15 days back.
     */
    static final long DAY = 86400000L;

    /** Picks a document through the bottom navigation's import entry. */
    void importDocument(String name, String text) {
        ((BottomNavigationView) client.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.nav_import);
        Intent picker = started();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + Uri.encode(name));
        shadowOf(client.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(text.getBytes()));
        shadowOf(client).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // 700 ms of wall-paced idling lets reading and parsing the document finish before the
        // clock jump below.
        idle(700);
        // The selection and the status follow the import 500 ms later on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void importedProfileIsStoredAndSelectedAndABrokenOneRefused() throws Exception {
        // Stored before open so the screen reads it on creation.
        settings().edit().putFloat("version", 1f).commit();
        open();
        // No display name comes with the document: its name is the uri's last segment, a path.
        importDocument("primary:Download/Office.ovpn", "client\ndev tun\nremote 127.0.0.1 1194\nauth-user-pass\n");
        assertEquals(1, client.profileSpinner.getCount());
        assertEquals("office", client.getSelectedProfileName());
        assertEquals(client.getString(R.string.file_name) + " office\n" + client.getString(R.string.profile_import_success),
                client.statusView.getText().toString());

        // A document with no remote line is refused. The status shows the parse error, the list
        // keeps its one profile, and no "broken" file is written.
        importDocument("Broken.ovpn", "client\ndev tun\n");
        assertEquals(client.getString(R.string.profile_parse_error), client.statusView.getText().toString());
        assertEquals(1, client.profileSpinner.getCount());
        assertFalse(new File(client.getFilesDir(), "broken").exists());
    }

    @Test
    public void ratingPromptNeedsTenLaunchesAndFourteenDays() throws Exception {
        long now = System.currentTimeMillis();
        // Open raises launch_count from 8 to 9, and the next launch raises it to 10, as the later
        // assert shows. At 9 launches the prompt stays away even though the first launch is 15
        // days old.
        settings().edit().putFloat("version", 1f).putLong("launch_count", 8).putLong("date_firstlaunch", now - 15 * DAY).commit();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // At 10 launches the first launch is moved to 13 days back, so the age rule alone holds
        // the prompt back.
        settings().edit().putLong("date_firstlaunch", now - 13 * DAY).commit();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(10, settings().getLong("launch_count", 0));

        // Now 15 days old with 11 launches, both rules are met and the prompt shows.
        settings().edit().putLong("date_firstlaunch", now - 15 * DAY).commit();
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(client.getString(R.string.apprate_title, client.getString(R.string.app_name)), shadowOf(prompt).getTitle().toString());
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button opens the store page for the app's package and sets dont_show_again,
        // so the prompt stops coming.
        assertEquals("market://details?id=com.supershark.appvpn", started().getDataString());
        assertTrue(settings().getBoolean("dont_show_again", false));
    }
}
