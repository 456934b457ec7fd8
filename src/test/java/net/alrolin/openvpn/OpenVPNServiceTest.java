/*
 * Robolectric tests that drive OpenVPNService end to end. setUp opens a loopback ServerSocket as
 * the VPN endpoint and stores a profile that points at it. startService creates the service and
 * registers a listener that collects every ServiceMessage, and send delivers an intent and drains
 * the main looper. Tests then call await with the states they expect, in order, because await
 * discards the matched message and all earlier ones. Replies can arrive after send returns, so
 * assertions wait through await instead of reading messages at once.
 */
package net.alrolin.openvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;

import database.ProfileDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import profile.ActionHandler;
import profile.Profile;
import profile.LogLine;
import profile.ServiceMessage;

import secure.SecurePrefs;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener added in startService; await trims it from the front.
     */
    private final List<ServiceMessage> messages = new ArrayList<>();
    private ServiceController<OpenVPNService> controller;
    private OpenVPNService service;
    private ServerSocket vpnServer;

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port. The profile text below embeds the chosen port, so the socket
        // must be opened before store.
        vpnServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        store("th_server", "client\nremote 127.0.0.1 " + vpnServer.getLocalPort() + "\n");
        // The main screen keeps the selected profile here; the notification reads it.
        new SecurePrefs(app).putString("profile", "th_server");
    }

    @After
    public void tearDown() throws IOException {
        // controller is null when a test never started the service.
        if (controller != null) controller.destroy();
        vpnServer.close();
    }

    private void store(String title, String text) {
        try (ProfileDatabase db = new ProfileDatabase(app)) {
            // The profile text is stored Base64 encoded under its title, and try-with-resources
            // closes the database after the write.
            db.g(title, Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
    }

    private void startService() {
        controller = Robolectric.buildService(OpenVPNService.class).create();
        service = controller.get();
        // Only dispatch matters here; log lines are dropped and no pending intent is supplied.
        service.listeners.add(new ActionHandler() {
            public void apply(LogLine line) { }
            public void dispatch(ServiceMessage m) { messages.add(m); }
            public PendingIntent getPendingIntent(int i) { return null; }
        });
    }

    private void send(Intent intent) {
        // Every command uses flags 0 and start id 1.
        controller.withIntent(intent).startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
    }

    private static Intent intent(String action, String... extras) {
        Intent intent = new Intent("SUPER_SHARK." + action);
        // extras come as name and value pairs, and each name gets the SUPER_SHARK. prefix; an odd
        // count throws on the missing value. For example, intent("DELETE_PROFILE", "PROFILE",
        // "other") puts SUPER_SHARK.PROFILE = other.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra("SUPER_SHARK." + extras[i], extras[i + 1]);
        return intent;
    }

    private static Intent connect(String profile, String... extras) {
        // Every connect carries an empty payload extra.
        return intent("CONNECT", extras).putExtra("SUPER_SHARK.PROFILE", profile).putExtra("SUPER_SHARK.PAYLOAD", "");
    }

    /** Waits for the service to report state; drops it and every message before it. */
    private ServiceMessage await(String state) {
        // A one-element array lets the lambda hand its find back out.
        ServiceMessage[] found = new ServiceMessage[1];
        Harness.await(() -> {
            // Scans from the oldest message and stops at the first match. Clearing up to i + 1
            // drops the match and everything before it, so a later await cannot match it again.
            // For messages [A, CONNECTED, B], await("CONNECTED") returns the second and leaves
            // [B].
            for (int i = 0; i < messages.size() && found[0] == null; i++) {
                if (state.equals(messages.get(i).state)) {
                    found[0] = messages.get(i);
                    messages.subList(0, i + 1).clear();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void connectReachesConnectedAndTheNotificationsActionDisconnects() throws Exception {
        startService();
        send(connect("th_server"));
        // The core thread is reported active before the connection completes; CONNECTED then
        // reports progress 100.
        await("CORE_THREAD_ACTIVE");
        assertEquals(100, await("CONNECTED").progress);
        assertTrue(service.vpnRunning);

        Notification n = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's first action wraps the disconnect intent, and
        // getSavedIntent reads that intent back.
        Intent action = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals("SUPER_SHARK.DISCONNECT", action.getAction());
        // OpenVPNDisconnect forwards the action as a started service and finishes at once. The
        // test replays that intent into the service by hand.
        assertTrue(Robolectric.buildActivity(OpenVPNDisconnect.class, action).setup().get().isFinishing());
        Intent disconnect = shadowOf(app).getNextStartedService();
        assertEquals("SUPER_SHARK.DISCONNECT", disconnect.getAction());
        send(disconnect);
        await("DISCONNECTED");
        await("CORE_THREAD_INACTIVE");
        assertFalse(service.vpnRunning);
        // Disconnecting also takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());

        // The service is free again: a second connect goes through, also with no profile stored
        // for the notification's flag.
        new SecurePrefs(app).putString("profile", null);
        send(connect("th_server"));
        await("CONNECTED");
    }

    @Test
    public void connectToAClosedPortEndsInConnectionTimeout() throws Exception {
        int port = vpnServer.getLocalPort();
        // Closing the socket first leaves nothing listening on the stored port, so the connect
        // cannot complete.
        vpnServer.close();
        startService();
        send(connect("th_server", "CONN_TIMEOUT", "1"));
        // Only bit 0 of the timeout message's flags is checked.
        assertEquals(1, await("CONNECTION_TIMEOUT").flags & 1);
        await("CORE_THREAD_INACTIVE");
        assertFalse(service.vpnRunning);
    }

    @Test
    public void profileTextWithoutRemoteOrWithABadPortGivesConfigFileParseError() throws Exception {
        startService();
        // The list already holds th_server before the rewrite, so the connect below must read the
        // stored text again to see the change.
        assertNotNull(service.getProfileList().findByName("th_server"));
        // A profile-pack update rewrites the stored text after the service listed it.
        ContentValues values = new ContentValues();
        values.put("message", Base64.encodeToString("client\ndev tun\n".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // Updating the message column of the data table directly keeps the title unchanged while
        // replacing the text.
        new ProfileDatabase(app).getWritableDatabase().update("data", values, "title = ?", new String[] { "th_server" });

        send(connect("th_server"));
        assertTrue(await("CONFIG_FILE_PARSE_ERROR").message.contains("remote"));
        assertFalse(service.vpnRunning);

        // 70000 is above the largest TCP port, 65535, so parsing rejects it with a message that
        // mentions the port.
        values.put("message", Base64.encodeToString("client\nremote 127.0.0.1 70000\n".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        new ProfileDatabase(app).getWritableDatabase().update("data", values, "title = ?", new String[] { "th_server" });
        send(connect("th_server"));
        assertTrue(await("CONFIG_FILE_PARSE_ERROR").message.contains("port"));
        assertFalse(service.vpnRunning);
    }

    @Test
    public void deletingTheConnectedProfileStopsItAndForgetsItsPassword() throws Exception {
        SecurePrefs prefs = new SecurePrefs(app);
        // The password is kept under a key derived from auth and the profile title, and deleting
        // the profile must remove it.
        prefs.putString(prefs.prefixedKey("auth", "th_server"), "secret");
        // A second profile that is never connected, only deleted.
        store("other", "client\nremote 127.0.0.1 1194\n");
        startService();
        send(connect("th_server"));
        await("CONNECTED");
        // Deleting another profile first reloads the service's profile list.
        send(intent("DELETE_PROFILE", "PROFILE", "other"));
        await("PROFILE_DELETE_SUCCESS");
        assertTrue(service.vpnRunning);

        // Deleting the active profile disconnects it before success is reported, hence the order
        // of the two awaits.
        send(intent("DELETE_PROFILE", "PROFILE", "th_server"));
        await("DISCONNECTED");
        await("PROFILE_DELETE_SUCCESS");
        assertNull(service.getProfileList().findByName("th_server"));
        assertTrue(prefs.isAbsent(prefs.prefixedKey("auth", "th_server")));
    }

    @Test
    public void renameMovesTheProfileToItsNewName() throws Exception {
        startService();
        send(intent("RENAME_PROFILE", "PROFILE", "th_server", "NEW_PROFILE", "my server"));
        // A successful rename carries the new name in profileOverride.
        assertEquals("my server", await("PROFILE_RENAME_SUCCESS").profileOverride);
        assertNull(service.getProfileList().findByName("th_server"));
        assertNotNull(service.getProfileList().findByName("my server"));

        // An empty new name fails, and the failure message names the profile.
        send(intent("RENAME_PROFILE", "PROFILE", "my server", "NEW_PROFILE", ""));
        assertEquals("my server", await("PROFILE_RENAME_FAILED").message);
    }

    /** A proxy that asks for credentials until the request carries them, then opens the tunnel. */
    private static void fakeProxy(ServerSocket proxy, List<String> requests) {
        // Connections are served one after another on a single thread. The loop ends only when
        // accept throws once the test closes the proxy socket.
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    Socket s = proxy.accept();
                    InputStream in = s.getInputStream();
                    StringBuilder request = new StringBuilder();
                    // Reads until CRLF CRLF or end of stream. Each byte becomes one char, which is
                    // enough for ASCII headers.
                    for (int c; request.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) request.append((char) c);
                    requests.add(request.toString());
                    boolean authorized = request.indexOf("Proxy-Authorization: Basic ") >= 0;
                    OutputStream out = s.getOutputStream();
                    out.write((authorized ? "HTTP/1.0 200 OK\r\n\r\n" : "HTTP/1.0 407 Proxy Authentication Required\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    // An authorized socket is left open so the client can use it as the tunnel;
                    // only refused ones are closed.
                    if (!authorized) s.close();
                }
            } catch (IOException e) {
                // proxy closed
            }
        });
        thread.start();
    }

    @Test
    public void proxyCredentialsSubmittedResumeTheSavedConnect() throws Exception {
        // The proxy thread writes this list and the test reads it, hence the copy-on-write list.
        List<String> requests = new CopyOnWriteArrayList<>();
        try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            fakeProxy(proxy, requests);
            // proxies.json marks office as current and points it at the fake proxy's port, given
            // as a string.
            String json = "{\"current\":\"office\",\"proxies\":[{\"name\":\"office\",\"host\":\"127.0.0.1\",\"port\":\"" + proxy.getLocalPort() + "\"}]}";
            try (OutputStream out = app.openFileOutput("proxies.json", 0)) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            startService();
            // Allowing the dialog lets the service start OpenVPNProxyCreds when the proxy answers
            // 407; CORE_THREAD_INACTIVE then shows the attempt has ended.
            send(connect("th_server", "PROXY_NAME", "office").putExtra("SUPER_SHARK.PROXY_ALLOW_CREDS_DIALOG", true));
            await("PROXY_NEED_CREDS");
            await("CORE_THREAD_INACTIVE");
            Intent prompt = shadowOf(app).getNextStartedActivity();
            assertEquals(OpenVPNProxyCreds.class.getName(), prompt.getComponent().getClassName());
            assertEquals("office", prompt.getStringExtra("SUPER_SHARK.PROXY_NAME"));

            // Submitting credentials reconnects the same profile through the proxy, so the last
            // request recorded is the CONNECT to the VPN port. Remember stores the username both
            // in the proxy list and in proxies.json.
            send(intent("ACTION_SUBMIT_PROXY_CREDS", "PROFILE", "th_server", "PROXY_NAME", "office",
                    "PROXY_USERNAME", "alice", "PROXY_PASSWORD", "pw").putExtra("SUPER_SHARK.PROXY_REMEMBER_CREDS", true));
            await("CONNECTED");
            assertTrue(requests.get(requests.size() - 1).contains("CONNECT 127.0.0.1:" + vpnServer.getLocalPort()));
            assertEquals("alice", service.proxyList.getEntry("office").username);
            assertTrue(new String(Files.readAllBytes(app.getFileStreamPath("proxies.json").toPath())).contains("alice"));
        }
    }

    @Test
    public void networkLossPausesTheClientAndItsReturnResumesIt() throws Exception {
        startService();
        send(connect("th_server"));
        await("CONNECTED");

        // EXTRA_NO_CONNECTIVITY true pauses the client; false resumes it, and a new CONNECTED
        // follows.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        await("PAUSE");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        await("RESUME");
        await("CONNECTED");
    }

    @Test
    public void dynamicChallengeSetsTheProfilesSession() throws Exception {
        startService();
        send(connect("th_server"));
        await("CONNECTED");

        // The core reports a challenge through the service's client listener.
        service.vpnClient.listener.sendStateMessage(1, "DYNAMIC_CHALLENGE", "CRV1:R,E:c2Vzc2lvbg==:dXNlcg==:Enter PIN");
        // The message is dispatched with empty text. The challenge goes to the active profile's
        // session, whose cookie keeps the CRV1 prefix and whose prompt is the trailing text.
        assertEquals("", await("DYNAMIC_CHALLENGE").message);
        Profile profile = service.activeProfile;
        assertTrue(profile.hasValidSession());
        assertEquals("Enter PIN", profile.session.challenge.text);
        assertTrue(profile.session.challenge.echo && profile.session.challenge.responseRequired);
        assertTrue(profile.session.cookie.startsWith("CRV1:"));
    }

    @Test
    public void logQueueKeepsTheLast250Lines() {
        startService();
        for (int i = 0; i < 260; i++) send(connect("missing " + i));
        assertEquals(250, service.logQueue.size());
        assertTrue(service.logQueue.peekLast().value.contains("PROFILE_NOT_FOUND missing 259"));
        assertTrue(service.logQueue.peekFirst().value.contains("PROFILE_NOT_FOUND missing 10"));
    }
}
