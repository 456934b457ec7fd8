/*
 * Shared base for the main-screen tests. open starts a StandInServer on default or copied data,
 * binds the real service and launches OpenVPNClient, keeping all three in fields that subclasses
 * use. The helpers act as Android would: serve hands started intents to the service's
 * onStartCommand, tap waits a second of looper time before clicking, and started pulls the next
 * launched activity. After each test the server property is cleared and the server stopped, so no
 * test sees another's backend.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.supershark.appvpn.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import database.ProfileDatabase;
import server.StandInServer;

/** Base of the main-screen flow tests: the stand-in server and OpenVPNClient bound to the real service. */
public abstract class MainScreen {
    /**
     * Holds the per-test copies made by copyData; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    StandInServer server;
    OpenVPNService service;
    OpenVPNClient client;

    OpenVPNClient open() throws IOException {
        return open(StandInServer.DATA);
    }

    OpenVPNClient open(File data) throws IOException {
        // The server must be running, with its property set, before the service and screen are
        // created, so they read the right address.
        server = Harness.server(data);
        service = Harness.bindService();
        return launch();
    }

    /** Starts the main screen as a launch of the app would. */
    OpenVPNClient launch() {
        // setup takes the activity through creation to a resumed, visible state. idle(300) then
        // lets its first server replies arrive.
        client = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        idle(300);
        return client;
    }

    /** The app's settings, to set up a state before the screen opens. */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** A copy of the stand-in server's data, for a test to change. */
    File copyData() throws IOException {
        Path from = StandInServer.DATA.toPath();
        Path to = temp.newFolder().toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields the root first and parents before their children, so each folder
            // exists before its files are copied in. The root maps to the empty relative path,
            // which is the existing target folder itself.
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, to.resolve(from.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return to.toFile();
    }

    /** Sets key in the server's name.properties. */
    static void set(File data, String name, String key, String value) throws IOException {
        Path file = new File(data, name + ".properties").toPath();
        // The (?m) flag makes ^ and $ match at every line, so only a line starting with key= is
        // rewritten. A missing key leaves the file unchanged. key is read as a regular expression.
        Files.writeString(file, Files.readString(file).replaceAll("(?m)^" + key + "=.*$", key + "=" + value));
    }

    /** Stores an imported profile of a server on this machine's port, as an earlier .ovpn import would have. */
    static void storeProfile(String name, int port) {
        String text = "client\ndev tun\nremote 127.0.0.1 " + port + "\nauth-user-pass\n";
        ProfileDatabase database = new ProfileDatabase(RuntimeEnvironment.getApplication());
        // NO_WRAP keeps the Base64 text on a single line.
        database.g(name, Base64.encodeToString(text.getBytes(), Base64.NO_WRAP));
        database.close();
    }

    /** Runs the main looper for about ms, letting server answers arrive. */
    static void idle(long ms) {
        // A condition that never holds makes waitFor run the whole span; with ms 0 it still runs
        // one round.
        Harness.waitFor(ms, () -> false);
    }

    /** Earns time as a user does: the alarm icon loads a rewarded ad, filled by the test's own call, and its reward adds time. */
    void earnTime() {
        l5.b_2.fillNext();
        tap(client.alarmAddButton);
    }

    /** The next service start, past the binding Robolectric also lists. */
    static Intent nextStart() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The bind intent from bindService also shows up among started services, so it is skipped
        // recursively until a real start or null is found.
        return intent != null && intent.getAction().equals("SUPER_SHARK.BIND") ? nextStart() : intent;
    }

    /** Hands the intents the screens started to the service, as Android would. */
    void serve() {
        // Idling before and after makes sure intents posted by the screen are listed, and the
        // service's replies are delivered.
        idle(0);
        for (Intent intent; (intent = nextStart()) != null; ) {
            service.onStartCommand(intent, 0, 1);
        }
        idle(0);
    }

    /** Opens the options menu dialog. */
    Dialog menu() {
        shadowOf(client).clickMenuItem(R.id.open_menu);
        idle(0);
        return client.popupDialog;
    }

    /** Taps a view as a user would, a second after the last tap (the screen ignores quicker ones). */
    static void tap(View view) {
        // A full second of looper time before each click keeps the screen from dropping it as too
        // quick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle(0);
    }

    static void tap(Dialog dialog, int id) {
        // Fails if the popup is already dismissed, rather than finding a view in a hidden dialog.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(id));
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The next activity the screen started (for a result or not). */
    Intent started() {
        Intent intent = shadowOf(client).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @After
    public void stopServer() {
        // Cleared even when open never ran, so the next test starts without a server address.
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }
}
