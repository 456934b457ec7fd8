/*
 * Tests OpenVPNClient against the real OpenVPNService, a StandInServer backend and a loopback
 * ServerSocket that acts as the VPN peer. setUp writes two profiles whose remote line points at
 * that socket: one in the bundled database that needs credentials, and one in the imported
 * database that does not. It also marks the profile pack current and binds the service. Tests
 * launch the screen and drive its spinners, context menus and dialogs. They hand started service
 * intents to onStartCommand themselves, since nothing else delivers them here. tearDown stops the
 * VPN and closes the socket.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;

import app.spinner.SpinnerEntry;

import com.supershark.appvpn.R;


import database.BundledProfileDatabase;
import database.ProfileDatabase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import profile.ProxyList;

import secure.SecurePrefs;

/** The main screen bound to the real OpenVPNService, with the stand-in backend and a loopback VPN server. */
@RunWith(RobolectricTestRunner.class)
public class OpenVPNClientTest extends MainScreen {
    /**
     * Intent extra naming a profile to connect on launch; launch passes null when none is wanted.
     */
    private static final String AUTOSTART = "SUPER_SHARK.AUTOSTART_PROFILE_NAME";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the main looper, used to run posted work under the test's control.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * The profiles' remote line carries this socket's port, so connections from the service arrive
     * here.
     */
    private ServerSocket vpnServer;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        // The installed profile pack is current, so no update dialog comes up.
        new SecurePrefs(app).putFloat(9f);
        // Port 0 picks a free port, and binding to loopback keeps the peer on this machine.
        vpnServer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        String profile = "client\nremote 127.0.0.1 " + vpnServer.getLocalPort() + "\n";
        try (ProfileDatabase bundled = new BundledProfileDatabase(app); ProfileDatabase imported = new ProfileDatabase(app)) {
            // Only the bundled profile carries auth-user-pass. That is why selecting it shows the
            // username and password fields, while the imported one hides them.
            bundled.g("Bundled", encode(profile + "auth-user-pass\n"));
            imported.g("Imported", encode(profile));
        }
        service = Harness.bindService();
    }

    @After
    public void tearDown() throws Exception {
        // stopVpn runs even when a test never connected. Closing the socket ends any accept still
        // waiting.
        service.stopVpn();
        vpnServer.close();
    }

    private static String encode(String text) {
        // UTF-8 is fixed, so the encoded bytes do not depend on the platform charset.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    private void launch(String autostartProfile) {
        client = Robolectric.buildActivity(OpenVPNClient.class, new Intent(app, OpenVPNClient.class).putExtra(AUTOSTART, autostartProfile)).setup().get();
        // idle runs only the tasks due now, without moving the clock.
        looper.idle();
    }

    private String status() {
        return client.statusView.getText().toString();
    }

    private String names(Spinner spinner) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Entries are joined by their address field with commas, giving for example
            // "Bundled,Imported".
            names.append(i > 0 ? "," : "").append(((SpinnerEntry) spinner.getItemAtPosition(i)).address);
        }
        return names.toString();
    }

    private String selected(Spinner spinner) {
        return ((SpinnerEntry) spinner.getSelectedItem()).address;
    }

    private void select(Spinner spinner, String name) {
        // The position comes from the names list, so the name must be among the spinner's entries.
        spinner.setSelection(Arrays.asList(names(spinner).split(",")).indexOf(name));
        looper.idle();
    }

    /** Long-presses the spinner and picks the context menu entry. */
    private void choose(Spinner spinner, int entry) {
        // The long press opens the context menu as an AlertDialog whose list items are the menu
        // entries.
        assertTrue(spinner.performLongClick());
        looper.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            MenuItem item = (MenuItem) items.getItem(i);
            if (item.getItemId() == entry) {
                // A disabled entry fails the test instead of being clicked.
                assertTrue(item.isEnabled());
                shadowOf(menu).clickOnItem(i);
                looper.idle();
                return;
            }
        }
        // Reached only when no item carries the requested id.
        throw new AssertionError("no menu entry " + entry);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void profilesOfBothDatabasesFillTheSpinnerAndAskForCredentialsAsTheProfileNeeds() {
        launch(null);
        // Bundled profiles are listed before imported ones, and the first is selected.
        assertEquals("Bundled,Imported", names(client.profileSpinner));
        assertEquals("Bundled", selected(client.profileSpinner));
        assertEquals(View.VISIBLE, client.usernameGroup.getVisibility());
        assertEquals(View.VISIBLE, client.passwordGroup.getVisibility());
        select(client.profileSpinner, "Imported");
        assertEquals(View.GONE, client.usernameGroup.getVisibility());
        assertEquals(View.GONE, client.passwordGroup.getVisibility());
        assertEquals(View.VISIBLE, client.connectButton.getVisibility());
    }

    @Test
    public void connectWithCredentialsReachesConnectedAndDisconnectReturns() throws Exception {
        launch(null);
        // Earning time is what keeps the connection up until the disconnect below.
        earnTime();
        client.usernameField.setText("alice");
        client.passwordField.setText("secret");
        client.connectButton.performClick();
        // Android asks for the VPN permission and the user allows it.
        shadowOf(client).receiveResult(shadowOf(client).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent connect = nextStart();
        assertEquals("alice", connect.getStringExtra("SUPER_SHARK.USERNAME"));
        assertEquals("secret", connect.getStringExtra("SUPER_SHARK.PASSWORD"));
        // The test delivers the connect intent itself, since nothing routes it to the bound
        // service.
        service.onStartCommand(connect, 0, 1);
        // Runs one task at a time so the progress bar is caught in its visible state before
        // connecting hides it. The loop stops early if the looper empties.
        while (!looper.isIdle() && client.progressBar.getVisibility() != View.VISIBLE) {
            looper.runOneTask();
        }
        assertEquals(View.VISIBLE, client.progressBar.getVisibility());
        Harness.await(() -> status().equals(client.getString(R.string.connected)));
        assertTrue(client.isConnected());
        assertEquals(View.VISIBLE, client.connDetailsGroup.getVisibility());
        assertEquals(View.VISIBLE, client.disconnectButton.getVisibility());
        assertEquals(View.GONE, client.progressBar.getVisibility());
        // The service's connection to the profile's remote is accepted here. The five zero bytes
        // the peer writes should appear as 5 bytes in.
        Socket peer = vpnServer.accept();
        peer.getOutputStream().write(new byte[5]);
        // Up to 100 rounds, each 20 ms of real sleep for the reading thread plus one second of
        // looper time so the on-screen counters refresh.
        for (int i = 0; i < 100 && !client.bytesInView.getText().toString().equals("5"); i++) {
            Thread.sleep(20);
            looper.idleFor(Duration.ofSeconds(1));
        }
        assertEquals("5", client.bytesInView.getText().toString());
        assertEquals("0", client.bytesOutView.getText().toString());
        assertNotEquals("0:00:00", client.durationView.getText().toString());
        assertFalse(client.lastPacketView.getText().toString().isEmpty());

        // Time was earned, so the connection is kept until the user disconnects.
        assertNull(nextStart());
        // Disconnect only starts a SUPER_SHARK.DISCONNECT intent; the state changes once the
        // service handles it.
        client.disconnectButton.performClick();
        Intent disconnect = nextStart();
        assertEquals("SUPER_SHARK.DISCONNECT", disconnect.getAction());
        service.onStartCommand(disconnect, 0, 1);
        Harness.await(() -> !client.isConnected());
        assertEquals(client.getString(R.string.disconnected), status());
        assertEquals(View.VISIBLE, client.connectButton.getVisibility());
        assertEquals(View.GONE, client.connDetailsGroup.getVisibility());
        peer.close();
    }

    @Test
    public void emptyUsernameOrPasswordAsksForItAndDoesNotConnect() {
        // A null prepare result means the VPN permission is already granted, so no permission
        // activity is started.
        ShadowVpnService.setPrepareResult(null);
        launch(null);
        client.connectButton.performClick();
        assertEquals(client.getString(R.string.enter_name_password), status());
        client.usernameField.setText("alice");
        client.connectButton.performClick();
        assertEquals(client.getString(R.string.enter_password), status());
        // Neither missing field leads to a service start.
        assertNull(nextStart());
    }

    @Test
    public void profileContextMenuForgetsRenamesAndDeletes() {
        ShadowVpnService.setPrepareResult(null);
        launch(null);
        client.usernameField.setText("alice");
        client.passwordField.setText("secret");
        client.passwordSaveBox.setChecked(true);
        // Connecting with the save box checked stores the credentials. The started connect intent
        // is cleared so later serve calls do not connect.
        client.connectButton.performClick();
        shadowOf(app).clearStartedServices();
        // Switching away and back makes the screen reload the saved password for Bundled.
        select(client.profileSpinner, "Imported");
        select(client.profileSpinner, "Bundled");
        assertEquals("secret", client.passwordField.getText().toString());
        choose(client.profileSpinner, R.string.profile_context_forget_creds);
        assertEquals("", client.passwordField.getText().toString());

        choose(client.profileSpinner, R.string.profile_context_menu_rename);
        EditText name = dialog().findViewById(R.id.rename_profile_name);
        assertEquals("Bundled", name.getText().toString());
        name.setText("Bundled Two");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename starts a service intent. Once serve hands it over, the spinner is rebuilt
        // with the new name, which stays selected.
        serve();
        assertEquals("Bundled Two,Imported", names(client.profileSpinner));
        assertEquals("Bundled Two", selected(client.profileSpinner));

        select(client.profileSpinner, "Imported");
        choose(client.profileSpinner, R.string.profile_context_menu_delete_one);
        // Deletion waits for confirmation on the ok_alert view.
        dialog().findViewById(R.id.ok_alert).performClick();
        serve();
        assertEquals("Bundled Two", names(client.profileSpinner));

        choose(client.profileSpinner, R.string.profile_context_menu_delete_all);
        dialog().findViewById(R.id.ok_alert).performClick();
        // Delete all completes with looper idling alone, with no service start to hand over.
        looper.idle();
        assertTrue(client.getProfileList().isEmpty());
        // With no profiles left, the profile group hides and the import help shows.
        assertEquals(View.GONE, client.profileGroup.getVisibility());
        assertEquals(View.VISIBLE, client.postImportHelpGroup.getVisibility());
    }

    @Test
    public void proxySpinnerAndItsMenuSelectForgetEditAndDelete() {
        ProxyList.ProxyEntry proxy = new ProxyList.ProxyEntry();
        proxy.name = "Office";
        proxy.host = "127.0.0.1";
        proxy.port = "3128";
        proxy.username = "bob";
        proxy.password = "pw";
        // The entry is added, then the list is stored before launch so the screen finds it.
        service.proxyList.save(proxy);
        service.proxyList.save();
        launch(null);
        // The proxy group shows because a proxy exists; the "none" entry is listed last and is
        // selected by default.
        assertEquals(View.VISIBLE, client.proxyGroup.getVisibility());
        assertEquals("Office," + client.getString(R.string.proxy_none), names(client.proxySpinner));
        assertEquals(client.getString(R.string.proxy_none), selected(client.proxySpinner));
        select(client.proxySpinner, "Office");
        assertEquals("Office", service.proxyList.getSelectedName(false));

        choose(client.proxySpinner, R.string.proxy_context_forget_creds);
        // Forgetting credentials clears the stored username of the entry.
        assertEquals("", service.proxyList.getEntry("Office").username);

        choose(client.proxySpinner, R.string.proxy_context_edit);
        // Edit opens OpenVPNAddProxy with the name extra that puts it in edit mode.
        Intent edit = shadowOf(client).getNextStartedActivity();
        assertEquals(OpenVPNAddProxy.class.getName(), edit.getComponent().getClassName());
        assertEquals("Office", edit.getStringExtra("SUPER_SHARK.PROXY_NAME"));

        choose(client.proxySpinner, R.string.proxy_context_delete);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        looper.idle();
        // After confirming, the list is empty, the status reports the deletion, and the proxy
        // group hides.
        assertTrue(service.proxyList.proxies.isEmpty());
        assertTrue(status().contains(client.getString(R.string.proxy_context_delete_success)));
        assertEquals(View.GONE, client.proxyGroup.getVisibility());
    }

    @Test
    public void errorsShowTheirDialogs() {
        // "Nowhere" matches no profile, so a not-found dialog comes up naming it.
        launch("Nowhere");
        assertEquals(client.getString(R.string.profile_not_found), shadowOf(dialog()).getTitle());
        assertEquals("Nowhere", shadowOf(dialog()).getMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The state message is posted to the screen; after idling, the tun error dialog is the
        // latest one shown.
        service.sendStateMessage(1, "TUN_IFACE_CREATE", null);
        looper.idle();
        assertTrue(dialog().isShowing());
        assertEquals(client.getString(R.string.tun_ko_title), shadowOf(dialog()).getTitle());
    }

    @Test
    public void autostartExtraConnectsTheNamedProfile() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        // The first launch only earns time; the second launch carries the autostart extra.
        launch(null);
        earnTime();
        launch("Imported");
        // The autostart extra alone leads to a connect start naming the profile, without any tap.
        Intent connect = nextStart();
        assertEquals("Imported", connect.getStringExtra("SUPER_SHARK.PROFILE"));
        service.onStartCommand(connect, 0, 1);
        Harness.await(() -> status().equals(client.getString(R.string.connected)));
        assertEquals("Imported", service.activeProfile.name);
        // Once connected no further start is queued, and a second of looper time later the screen
        // finishes itself.
        assertNull(nextStart());
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(client.isFinishing());
    }
}
