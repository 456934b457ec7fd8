/*
 * Robolectric test that sends an app.consent.ConfigRequest through the queue returned by p2.k_2 to
 * a local server started through Harness, then waits for the listener result. Results are stored
 * by key from the listener callbacks, and the JSON body that arrives is checked for its field
 * count and one Base64-encoded value.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import config.AppConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import net.alrolin.openvpn.Harness;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The request queue (p2.k_2 / o2.o_2) driven through the first-commit app.consent.ConfigRequest
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {
    private StandInServer server;
    /**
     * Filled only from the listener callbacks; the test reads it after Harness.await sees an
     * entry.
     */
    private final Map<String, Object> results = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = Harness.server();
    }

    /**
     * Stops the server and clears AppConfig.SERVER_PROPERTY, so no value of it carries over into
     * the next test.
     */
    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    private void send(String key, String url) {
        // Success and error both go to the same key, so one entry appears whichever way the
        // request ends; the test then casts it to String, which holds only for a success.
        p2.k_2.a(RuntimeEnvironment.getApplication()).a(new ConfigRequest(url,
                response -> deliver(key, response), error -> deliver(key, error)));
    }

    private void deliver(String key, Object result) {
        // Listeners are called on the main thread.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        results.put(key, result);
    }

    @Test
    public void successDeliversTheAskedFields() throws Exception {
        send("ok", AppConfig.AdsTrue());
        Harness.await(() -> results.size() == 1);
        JSONObject json = new JSONObject((String) results.get("ok"));
        // The response must hold exactly six fields, and addTime must Base64-decode to the text
        // "2".
        assertEquals(6, json.length());
        assertEquals("2", new String(Base64.getDecoder().decode(json.getString("addTime")), StandardCharsets.UTF_8));
    }
}
