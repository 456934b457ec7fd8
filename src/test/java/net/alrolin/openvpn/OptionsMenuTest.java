/*
 * Robolectric tests of the main screen's options menu, built on helpers inherited from MainScreen.
 * Each test opens the screen, calls menu() again for every entry, and checks the activity or
 * dialog that entry leads to. The login entry checks an account against the server, so its results
 * are awaited rather than read right after the tap.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.notification.NotificationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest extends MainScreen {
    @Test
    public void entriesOpenWhatTheyName() throws Exception {
        open();
        tap(menu(), R.id.check_notification);
        assertEquals(NotificationList.class.getName(), started().getComponent().getClassName());

        tap(menu(), R.id.about_menu);
        assertEquals(SharkVpnAbout.class.getName(), started().getComponent().getClassName());

        // The theme_change entry opens the battery dialog. Its OK starts the system request to
        // ignore battery optimizations and dismisses the dialog.
        tap(menu(), R.id.theme_change);
        Dialog battery = shownDialog();
        assertEquals(client.getString(R.string.title_battery), text(battery, R.id.title_alert));
        tap(battery, R.id.ok_alert);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started().getAction());
        assertFalse(battery.isShowing());

        Dialog menu = menu();
        // close_menu dismisses the menu it belongs to.
        tap(menu, R.id.close_menu);
        assertFalse(menu.isShowing());
    }

    @Test
    public void loginChecksTheServerAccount() throws Exception {
        open();
        tap(menu(), R.id.show_log);
        Dialog login = shownDialog();
        // This one view shows both the failure and the success text, so both results are awaited
        // on it.
        TextView failed = login.findViewById(R.id.username_password_failed);
        ((TextView) login.findViewById(R.id.edit_username)).setText("shark");
        ((TextView) login.findViewById(R.id.edit_password)).setText("wrong");
        tap(login, R.id.login_log);
        String wrong = client.getString(R.string.username_password_failed);
        Harness.await(() -> failed.getText().toString().equals(wrong));
        // A rejected login stores no user.
        assertEquals(null, client.preferences.getString("save_user", null));

        ((TextView) login.findViewById(R.id.edit_password)).setText("shark1234");
        // With shark1234 the login succeeds: both credentials are saved and the dialog closes by
        // itself later.
        tap(login, R.id.login_log);
        String success = client.getString(R.string.login_success);
        Harness.await(() -> failed.getText().toString().equals(success));
        assertEquals("shark", client.preferences.getString("save_user", null));
        assertEquals("shark1234", client.preferences.getString("save_pass", null));
        Harness.await(() -> !login.isShowing());
    }
}
