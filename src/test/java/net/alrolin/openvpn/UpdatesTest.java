/*
 * Robolectric tests of the main screen's profile-pack update flow, built on the helpers of
 * MainScreen. Each test copies the data folder with copyData, edits a value through set, opens the
 * client on it and drives the update dialogs. The tests check five cases: a newer pack is imported
 * with a per-file count; a wrong pack password leaves the database, the spinner and the stored
 * version as they were; an empty pack ends on the progress panel's button; no newer pack shows
 * nothing; and a higher app version opens a download link.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.supershark.appvpn.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatesTest extends MainScreen {
    int profiles() {
        // When the spinner has no adapter yet, this counts as zero profiles.
        return client.profileSpinner.getAdapter() == null ? 0 : client.profileSpinner.getAdapter().getCount();
    }

    long packRows() {
        // Counts the rows of the data table in the bundled profile database, read directly rather
        // than through the UI.
        return DatabaseUtils.queryNumEntries(client.bundledProfileDatabase.getReadableDatabase(), "data");
    }

    String versionShown() {
        return ((TextView) client.findViewById(R.id.file_version)).getText().toString();
    }

    /** Resets the update file from the options menu, which checks the server again. */
    void resetUpdateFile() {
        tap(menu(), R.id.reset_update);
        tap(client.popupDialog, R.id.start_watch_ad);
        // Resetting sets the stored version to 0, so the screen shows 0.0 and the served pack at
        // 1.0 counts as newer again.
        assertEquals(0f, settings().getFloat("version", -1f), 0f);
        assertEquals(client.getString(R.string.file_version) + " (0.0)", versionShown());
        assertTrue(ShadowDialog.getShownDialogs().contains(client.updateCheckDialog.dialog));
        // The check dialog must have been shown and then closed, so the server's reply has been
        // handled before a caller looks for the next dialog.
        Harness.await(() -> !client.updateCheckDialog.isDisplayed());
    }

    @Test
    public void newerPackIsImportedAndAWrongPasswordLeavesItAsItWas() throws Exception {
        File data = copyData();
        File pack = new File(data, "packs/th_pack");
        // Copying TH-True.ovpn to TH-Ais.ovpn gives the pack the three files that the counts and
        // the row checks below expect.
        Files.copy(new File(pack, "TH-True.ovpn").toPath(), new File(pack, "TH-Ais.ovpn").toPath());
        open(data);
        Dialog update = shownDialog();
        assertEquals(client.getString(R.string.new_update_file) + " (1.0)", text(update, R.id.title_alert));
        tap(update, R.id.ok_alert);
        // Each step of the panel, one main-thread task at a time.
        Set<String> counts = new HashSet<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String done = client.getString(R.string.update_success);
        // The loop runs one main-thread task at a time so that each intermediate count can be
        // sampled. While the looper is idle, the loop sleeps 5 ms and moves the fake clock 5 ms so
        // that background work and delayed tasks can arrive. It stops after 5 s of real time.
        long end = System.currentTimeMillis() + 5000;
        while (!client.statusView.getText().toString().equals(done) && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            } else {
                looper.runOneTask();
                counts.add(client.progressPanel.countView.getText().toString());
            }
        }
        assertEquals(done, client.statusView.getText().toString());
        // Along the way the panel must have shown 1/3 and 2/3, and never 0/3.
        assertTrue(counts.toString(), counts.contains("1/3 files") && counts.contains("2/3 files") && !counts.contains("0/3 files"));
        assertFalse(client.progressPanel.dialog.isShowing());
        assertEquals(3, profiles());
        assertEquals(3, packRows());
        assertEquals(1f, settings().getFloat("version", 0f), 0f);

        resetUpdateFile();
        update = shownDialog();
        assertEquals(client.getString(R.string.new_update_file) + " (1.0)", text(update, R.id.title_alert));
        set(data, "ViewFile", "PassFile", "not-the-listed-one");
        // With PassFile no longer matching the listed password, the second import must fail. The
        // 300 ms idle after the toast lets late work run before the checks confirm that nothing
        // changed and that the version stays at the reset 0.
        tap(update, R.id.ok_alert);
        Harness.await(() -> "Wrong Password".equals(ShadowToast.getTextOfLatestToast()));
        idle(300);
        assertEquals(3, packRows());
        assertEquals(3, profiles());
        assertEquals(0f, settings().getFloat("version", -1f), 0f);
    }

    @Test
    public void anEmptyPackEndsWithThePanelsOkButton() throws Exception {
        File data = copyData();
        // Deleting every file leaves an empty pack, and the flow must then stop on the panel's
        // action button instead of closing by itself.
        for (File file : new File(data, "packs/th_pack").listFiles()) {
            assertTrue(file.delete());
        }
        open(data);
        tap(shownDialog(), R.id.ok_alert);
        Harness.await(() -> client.progressPanel.actionView.getVisibility() == View.VISIBLE);
        tap(client.progressPanel.actionView);
        assertFalse(client.progressPanel.dialog.isShowing());
        assertEquals(0, profiles());
    }

    @Test
    public void noNewerPackChangesNothingAndAManualCheckSaysLatest() throws Exception {
        File data = copyData();
        set(data, "ViewFile", "VersionFile", "0.0");
        // The served VersionFile of 0.0 against a stored 1.0 means there is no newer pack, so
        // opening must show no dialog and keep the version at 1.
        settings().edit().putFloat("version", 1f).commit();
        open(data);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(1f, settings().getFloat("version", 0f), 0f);

        resetUpdateFile();
        // After the reset, the stored version is 0 and the served one is 0.0, so the manual check
        // only shows the file_last toast and imports nothing.
        assertEquals(client.getString(R.string.file_last), ShadowToast.getTextOfLatestToast());
        assertEquals(0, profiles());
    }

    @Test
    public void higherAppVersionOffersTheUpdateLink() throws Exception {
        File data = copyData();
        set(data, "ViewApp", "current_version", "2");
        // Serving current_version 2 makes the first dialog the app update rather than the pack
        // update; OK must open the download link as a VIEW intent and close the dialog.
        settings().edit().putFloat("version", 1f).commit();
        open(data);
        Dialog update = shownDialog();
        assertEquals(client.getString(R.string.new_update_app) + " (1.0)", text(update, R.id.title_alert));
        tap(update, R.id.ok_alert);
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/vpn-client/download", link.getDataString());
        assertFalse(update.isShowing());
    }
}
