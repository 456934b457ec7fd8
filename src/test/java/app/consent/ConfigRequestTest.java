package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import config.AppConfig;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import o2.a_2;
import o2.k_2;
import o2.m_2;
import o2.r_2;
import o2.s_2;
import o2.t_2;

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
 * against the stand-in server. The code sets no retry policy, so a timeout comes after Volley's
 * default (2.5 s, one retry at 5 s).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {
    private StandInServer server;
    private final Map<String, Object> results = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = Harness.server();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    private void send(String key, String url) {
        p2.k_2.a(RuntimeEnvironment.getApplication()).a(new ConfigRequest(url,
                response -> deliver(key, response), error -> deliver(key, error)));
    }

    private void deliver(String key, Object result) {
        // Listeners are called on the main thread.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        results.put(key, result);
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 400 && results.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void successDeliversTheAskedFields() throws Exception {
        send("ok", AppConfig.AdsTrue());
        await(1);
        JSONObject json = new JSONObject((String) results.get("ok"));
        assertEquals(6, json.length());
        assertEquals("2", new String(Base64.getDecoder().decode(json.getString("addTime")), StandardCharsets.UTF_8));
    }

    @Test
    public void eachErrorKind() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // A server that breaks off its chunked body: the connection was made, the read failed.
        ServerSocket broken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = broken.accept(); OutputStream out = socket.getOutputStream()) {
                socket.getInputStream().read(new byte[8192]);
                out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n10\r\nab".getBytes(StandardCharsets.US_ASCII));
            } catch (Exception ignored) {
            }
        }).start();
        send("auth", server.baseUrl() + "/status/401");
        send("server", server.baseUrl() + "/status/500");
        send("none", "http://127.0.0.1:" + closedPort + "/AdsTrue");
        send("network", "http://127.0.0.1:" + broken.getLocalPort() + "/AdsTrue");
        send("timeout", server.baseUrl() + "/delay/10000");
        await(5);
        broken.close();

        assertTrue(results.get("auth") instanceof a_2);
        assertEquals(401, ((t_2) results.get("auth")).u.a);
        assertTrue(results.get("server") instanceof r_2);
        assertEquals(500, ((t_2) results.get("server")).u.a);
        assertTrue(results.get("none") instanceof m_2);
        assertNull(((t_2) results.get("none")).u);
        assertTrue(results.get("network") instanceof k_2);
        assertFalse(results.get("network") instanceof m_2);
        assertTrue(results.get("timeout") instanceof s_2);
    }
}
