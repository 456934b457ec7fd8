package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.supershark.appvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTimeTest extends MainScreen {
    static final long HOUR = 3600000L;

    long left() {
        return client.addTimeManager.expiryMillis - System.currentTimeMillis();
    }

    @Test
    public void noFillAddsNothingAndTheRewardAddsTheConfiguredHours() throws Exception {
        storeProfile("home");
        open();
        View addTime = client.findViewById(R.id.btnAddTime);
        tap(addTime);
        Dialog offer = shownDialog();
        assertTrue(text(offer, R.id.message_addTime).endsWith("\n0d 2h 0m 0s"));
        tap(offer, R.id.start_watch_ad);
        Dialog noFill = shownDialog();
        assertTrue(text(noFill, R.id.message_addTime).startsWith(client.getString(R.string.onFailed_ERROR_CODE_NO_FILL)));
        tap(noFill, R.id.start_watch_ad);
        assertEquals(0L, settings().getLong("time_expiry", 0L));
        assertTrue(left() < 0);

        l5.b_2.fillNext();
        tap(addTime);
        tap(shownDialog(), R.id.start_watch_ad);
        assertTrue(left() > 2 * HOUR - 10000 && left() <= 2 * HOUR);
        assertEquals(client.addTimeManager.expiryMillis, settings().getLong("time_expiry", 0L));
        assertTrue(client.remainingTimeView.getText().toString().startsWith("0d 1h 59m"));
        assertEquals(client.getString(R.string.add_time_success, "0d 2h 0m 0s"), client.statusView.getText().toString());
    }

    @Test
    public void atTheLimitTheLimitDialogShowsAndARewardIsCapped() throws Exception {
        settings().edit().putLong("time_expiry", System.currentTimeMillis() + 23 * HOUR).commit();
        storeProfile("home");
        open();
        tap(client.findViewById(R.id.btnAddTime));
        Dialog limit = shownDialog();
        assertEquals(client.getString(R.string.limit_title), text(limit, R.id.title_addTime));
        assertTrue(text(limit, R.id.message_addTime).endsWith(" 0d 22h 0m 0s"));
        tap(limit, R.id.start_watch_ad);

        // The alarm icon loads an ad without the limit dialog; the reward tops up to the maximum only.
        l5.b_2.fillNext();
        tap(client.alarmAddButton);
        assertTrue(left() > 24 * HOUR - 10000 && left() <= 24 * HOUR);
    }
}
