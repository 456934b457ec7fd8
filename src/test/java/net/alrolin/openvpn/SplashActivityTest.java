/*
 * Robolectric tests that start SplashActivity the way the home launcher does, against a
 * StandInServer that Harness starts before each test and stops after it. One test moves the main
 * looper's clock to check the countdown text and the hand-off to OpenVPNClient. The other waits
 * for the six ad settings to appear in the preferences that SecurePrefs exposes.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import secure.SecurePrefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Harness.server();
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so each test's server is stopped before the next one
        // starts.
        server.stop();
    }

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, so the splash is already on screen before any
        // looper time passes.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void countdownShowsSecondsThenOpensMainScreen() {
        SplashActivity splash = launch();
        // Runs only the tasks that are already due, so the clock has not moved when the timer is
        // expected to read 5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", splash.timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", splash.timer.getText().toString());
        // The clock is now six seconds past launch (1 + 5), past the end of the countdown, so the
        // splash has started the next activity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OpenVPNClient.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsConfigLoadStoresTheSixAdSettings() throws Exception {
        SharedPreferences prefs = new SecurePrefs(launch()).prefs;
        // The settings arrive asynchronously, so the test polls until add_time is present and then
        // expects all six keys to be there.
        Harness.await(() -> prefs.contains("add_time"));
        assertEquals("ca-app-pub-3940256099942544~3347511713", prefs.getString("app_id", null));
        assertEquals("ca-app-pub-3940256099942544/9257395921", prefs.getString("open_app", null));
        assertEquals("ca-app-pub-3940256099942544/6300978111", prefs.getString("banner", null));
        assertEquals("ca-app-pub-3940256099942544/1033173712", prefs.getString("mInterestitials", null));
        assertEquals("ca-app-pub-3940256099942544/5224354917", prefs.getString("reward", null));
        assertEquals("2", prefs.getString("add_time", null));
    }
}
