/*
 * Robolectric tests for the SharkVpnAbout screen, which shows cached panel texts from the prosim
 * entry in SecurePrefs and can refresh them from a server. Before each test, noServer points
 * AppConfig.SERVER_PROPERTY at an unused local port, so requests fail unless a test starts its own
 * server through Harness.server(). The prosim_refresh_check counter, read through getRefreshCheck,
 * marks a pending refresh. A click sets it to 1, and a stored reply returns it to 0.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.supershark.appvpn.R;

import config.AppConfig;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import secure.SecurePrefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SharkVpnAboutTest {
    private SecurePrefs prefs;

    @Before
    public void noServer() {
        // Nothing listens here, so only the cached data is shown.
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:1");
        // Tests share this instance with the screen through the application context.
        prefs = new SecurePrefs(RuntimeEnvironment.getApplication());
    }

    private static SharkVpnAbout launch() {
        return Robolectric.buildActivity(SharkVpnAbout.class).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsVersionBuildDateAndCachedPanelsByLanguage() throws Exception {
        // Each cached value is the encoded name of its own key.
        JSONObject prosim = new JSONObject();
        // LastUpdatePro has one value and the other four keys have En, My and Th variants, giving
        // 13 entries.
        for (String key : new String[] {"LastUpdatePro", "TvMarquee", "DtacMessage", "TrueMessage", "AisMessage"}) {
            for (String lang : key.equals("LastUpdatePro") ? new String[] {""} : new String[] {"En", "My", "Th"}) {
                // The expected texts are the plain key names, so the screen must decode these
                // values for display.
                prosim.put(key + lang, Base64.encodeToString((key + lang).getBytes("UTF-8"), Base64.NO_WRAP));
            }
        }
        prefs.putString("prosim", prosim.toString());
        // fr has no texts of its own and falls back to the En set; my and th each pick their own
        // suffix.
        String[][] cases = {{"fr", "En"}, {"my", "My"}, {"th", "Th"}};
        for (String[] c : cases) {
            // The locale is set before each launch, because each new screen shows texts for the
            // current default.
            Locale.setDefault(new Locale(c[0]));
            SharkVpnAbout about = launch();
            if (c[0].equals("fr")) {
                // The version and build date are checked once. The pattern fixes month and year
                // and accepts any time and day.
                assertEquals("Version 1.0 (build 1)", text(about.findTextView(R.id.about_text)));
                assertTrue(text(about.findTextView(R.id.build_date)).matches("Built on \\d\\d:\\d\\d \\d\\d-10-2023"));
            }
            // The last-update line wraps its value in fixed text and uses no language suffix.
            assertEquals("Last update (LastUpdatePro)", text(about.lastUpdateText));
            assertEquals("TvMarquee" + c[1], text(about.marqueeText));
            assertEquals("DtacMessage" + c[1], text(about.dtacMessage));
            assertEquals("TrueMessage" + c[1], text(about.trueMessage));
            assertEquals("AisMessage" + c[1], text(about.aisMessage));
        }
    }

    @Test
    public void missingDataShowsNoDataText() {
        // A refresh left pending by an earlier visit; with no server its request fails.
        prefs.prefs.edit().putInt("prosim_refresh_check", 1).commit();
        // After the wait, the failed request leaves the counter at 1 and every panel shows No
        // data.
        SharkVpnAbout about = launch();
        // The condition is never true, so this waits out the whole period.
        Harness.waitFor(1000, () -> false);
        assertEquals(1, prefs.getRefreshCheck());
        for (TextView view : new TextView[] {about.lastUpdateText, about.marqueeText, about.dtacMessage, about.trueMessage, about.aisMessage}) {
            assertEquals("No data", text(view));
        }
    }

    @Test
    public void refreshStoresTheReplyAndShowsIt() throws Exception {
        StandInServer server = Harness.server();
        try {
            SharkVpnAbout about = launch();
            about.refreshButton.performClick();
            // The counter is set before the request finishes and cleared once the reply is stored.
            assertEquals(1, prefs.getRefreshCheck());
            Harness.await(() -> prefs.getRefreshCheck() == 0);
            JSONObject stored = new JSONObject(prefs.getString("prosim", null));
            // Stored values are encrypted one by one. decryptString recovers the marquee text,
            // which the screen also shows.
            assertEquals("Welcome to VPN Client", prefs.decryptString(stored.getString("TvMarqueeEn")));
            assertEquals("Welcome to VPN Client", text(about.marqueeText));
            assertEquals("Last update (2024-01-15)", text(about.lastUpdateText));
            assertEquals("Built on", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void panelsExpandAndCollapse() {
        SharkVpnAbout about = launch();
        // Each row holds a panel's clickable border, its message layout and its up and down
        // arrows.
        View[][] panels = {
            {about.dtacBorder, about.dtacMessageLayout, about.dtacSwipeUp, about.dtacSwipeDown},
            {about.trueBorder, about.trueMessageLayout, about.trueSwipeUp, about.trueSwipeDown},
            {about.aisBorder, about.aisMessageLayout, about.aisSwipeUp, about.aisSwipeDown}};
        for (View[] panel : panels) {
            // Two clicks per panel. The first opens it: the layout and up arrow show and the down
            // arrow is gone. The second click closes the panel and reverses all three.
            for (int open = 1; open >= 0; open--) {
                panel[0].performClick();
                assertEquals(open == 1 ? View.VISIBLE : View.GONE, panel[1].getVisibility());
                assertEquals(open == 1 ? View.VISIBLE : View.GONE, panel[2].getVisibility());
                assertEquals(open == 1 ? View.GONE : View.VISIBLE, panel[3].getVisibility());
            }
        }
    }
}
