/*
 * Robolectric tests of earning VPN time through rewarded ads and of losing the connection when no
 * time is left, driven through the MainScreen helpers against the client activity. Rewards and
 * failures are picked by calling l5.b_2.fillNext or noFillNext before a tap, and each test reads
 * the results back through addTimeManager.expiryMillis, the stored "time_expiry" value and the
 * visible views.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.supershark.appvpn.R;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class AddTimeTest extends MainScreen {
    static final long HOUR = 3600000L;

    /**
     * Milliseconds of earned time left; negative once the expiry is in the past, including an
     * expiry of 0.
     */
    long left() {
        return client.addTimeManager.expiryMillis - System.currentTimeMillis();
    }

    @Test
    public void aNetworkErrorAddsNothingAndARewardAddsTheConfiguredHours() throws Exception {
        storeProfile("home", 1194);
        open();
        View addTime = client.findViewById(R.id.btnAddTime);
        tap(addTime);
        Dialog offer = shownDialog();
        // The offer dialog names the reward as two hours.
        assertTrue(text(offer, R.id.message_addTime).endsWith("\n0d 2h 0m 0s"));
        tap(offer, R.id.start_watch_ad);
        Dialog failed = shownDialog();
        assertEquals(client.getString(R.string.onFailed_ERROR_CODE_NETWORK_ERROR), text(failed, R.id.message_addTime));
        tap(failed, R.id.start_watch_ad);
        assertFalse(failed.isShowing());
        // A network error stores nothing, so the saved expiry stays 0 and left() is negative.
        assertEquals(0L, settings().getLong("time_expiry", 0L));
        assertTrue(left() < 0);

        l5.b_2.fillNext();
        tap(addTime);
        tap(shownDialog(), R.id.start_watch_ad);
        // A reward sets the expiry to now plus two hours; the 10-second margin covers the time
        // spent running the test steps.
        assertTrue(left() > 2 * HOUR - 10000 && left() <= 2 * HOUR);
        assertEquals(client.addTimeManager.expiryMillis, settings().getLong("time_expiry", 0L));
        // The remaining time shown is already just under two hours, so it reads 1h 59m.
        assertTrue(client.remainingTimeView.getText().toString().startsWith("0d 1h 59m"));
        assertEquals(client.getString(R.string.add_time_success, "0d 2h 0m 0s"), client.statusView.getText().toString());
    }

    @Test
    public void noFillAddsTheShownTimeAndNothingPassesTheMaximum() throws Exception {
        storeProfile("home", 1194);
        open();
        l5.b_2.noFillNext();
        tap(client.findViewById(R.id.btnAddTime));
        tap(shownDialog(), R.id.start_watch_ad);
        Dialog noFill = shownDialog();
        assertEquals(client.getString(R.string.onFailed_ERROR_CODE_NO_FILL) + "\n\n0d 2h 0m 0s\n" + client.getString(R.string.failed_add_time),
                text(noFill, R.id.message_addTime));
        tap(noFill, R.id.start_watch_ad);
        // Confirming the no-fill dialog still grants the two hours it named.
        assertTrue(left() > 2 * HOUR - 10000 && left() <= 2 * HOUR);

        // Rewards through the alarm icon, which shows no limit dialog, fill the balance to the maximum.
        for (int i = 0; i < 11; i++) {
            earnTime();
        }
        // The two earlier hours plus eleven more two-hour rewards reach 24 hours, which the
        // asserts treat as the cap; the 30-second margin allows for test time.
        assertTrue(left() > 24 * HOUR - 30000 && left() <= 24 * HOUR);
        tap(client.findViewById(R.id.btnAddTime));
        Dialog limit = shownDialog();
        assertEquals(client.getString(R.string.limit_title), text(limit, R.id.title_addTime));
        // At the cap, the Add Time button opens a limit dialog instead of an offer, and confirming
        // it just closes it.
        assertTrue(text(limit, R.id.message_addTime).endsWith(" 0d 22h 0m 0s"));
        tap(limit, R.id.start_watch_ad);
        assertFalse(limit.isShowing());

        l5.b_2.noFillNext();
        tap(client.alarmAddButton);
        tap(shownDialog(), R.id.start_watch_ad);
        // Another reward through the alarm icon leaves the balance at about 24 hours, so the cap
        // holds on that path too.
        assertTrue(left() > 24 * HOUR - 30000 && left() <= 24 * HOUR);
    }

    @Test
    public void withNoTimeLeftTheConnectionIsDropped() throws Exception {
        // A null prepare result means VPN permission is already granted, so connecting shows no
        // system dialog.
        ShadowVpnService.setPrepareResult(null);
        // The loopback socket serves as the VPN server the stored profile points at.
        try (ServerSocket vpnServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            storeProfile("home", vpnServer.getLocalPort());
            open();
            client.usernameField.setText("alice");
            client.passwordField.setText("secret");
            tap(client.connectButton);
            serve();
            Harness.await(() -> client.statusView.getText().toString().equals(client.getString(R.string.connected)));
            // With no time earned, the next service start is the DISCONNECT intent.
            Intent disconnect = nextStart();
            assertEquals("SUPER_SHARK.DISCONNECT", disconnect.getAction());
            // The intent is passed to the service by hand, since Robolectric only records started
            // services and does not run them.
            service.onStartCommand(disconnect, 0, 1);
            Harness.await(() -> !client.isConnected());
            // The disconnect is followed by the time_expired toast.
            assertEquals(client.getString(R.string.time_expired), ShadowToast.getTextOfLatestToast());
        }
    }
}
