/*
 * Robolectric test of SharkVpnApplication's activity tracking and app-open ad loading. Launching
 * any activity makes it the current one. The ad load that ON_START triggers fails with a network
 * error, which leaves the manager idle with no ad and no dialog.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SharkVpnApplicationTest {
    @Test
    public void startTracksActivityAndAppOpenAdFailsToLoad() {
        // The Robolectric application is the app's own class, so the cast reaches its fields.
        SharkVpnApplication app = (SharkVpnApplication) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(OpenVPNPayload.class).setup().get();
        assertSame(activity, app.currentActivity);
        // ON_START found no ad: the callback ran, a load started and failed with a network error.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.appOpenManager.isLoadingAd);
        assertNull(app.appOpenManager.appOpenAd);
        assertFalse(app.appOpenManager.isShowingAd);
        assertNull(ShadowDialog.getLatestDialog());
        // Exactly one failure is logged, so the load ran once and was not retried while the looper
        // idled.
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenManager").stream()
                .filter(log -> log.msg.startsWith("onAdFailedToLoad: ")).count());
    }
}
