/*
 * Robolectric tests of SpinnerAdapter rows. The first builds six entries, five pointing at a local
 * server that answers with status JSON and one at a port nothing listens on, then waits until the
 * status lookups finish and checks each row's text and colour. It also runs a StatusUpdater
 * directly with a decimal count. The second reuses one drop-down row for two entries to show that
 * recycling resets the status area and the SIM icon tint.
 */
package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.supershark.appvpn.R;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.alrolin.openvpn.ClientAPI_Config;
import net.alrolin.openvpn.ClientAPI_OpenVPNClient;
import net.alrolin.openvpn.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import profile.Profile;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpinnerAdapterTest {
    @Test
    public void rowsShowServerStatusOrOffline() throws Exception {
        StandInServer server = new StandInServer();
        // Port 0 lets the system pick a free port, which is then written into the profile text.
        int port = server.start(0);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The socket is closed when the try block ends, leaving a loopback port with nothing
            // listening, for the offline row.
            closedPort = socket.getLocalPort();
        }
        try {
            // A server-delivered profile: its label comes from the pack's "setenv PROFILE host:port".
            String text = new String(Files.readAllBytes(new File(StandInServer.DATA, "packs/th_pack/TH-Dtac.ovpn").toPath()),
                    StandardCharsets.UTF_8).replace("{port}", String.valueOf(port));
            ClientAPI_Config config = new ClientAPI_Config();
            config.setContent(text);
            // The profile name is the label that comes from the pack's PROFILE setting, and
            // several entries below build their addresses from it.
            Profile profile = new Profile("imported", "TH-Dtac", ClientAPI_OpenVPNClient.eval_config_static(config));

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Five addresses reach the running server, in forms such as the bare profile name and
            // name:443@host, while "TH-Down" points at the closed port.
            SpinnerAdapter adapter = new SpinnerAdapter(activity, Arrays.asList(
                    new SpinnerEntry(profile.name, profile.profileName),
                    new SpinnerEntry("TH-Dtac-443", profile.profileName + ":443@app.dtac.co.th"),
                    new SpinnerEntry("TH-Down", "127.0.0.1:" + closedPort),
                    new SpinnerEntry("TH-Speed", profile.profileName + ":443@www.speedtest.net"),
                    new SpinnerEntry("TH-Speed-Space", profile.profileName + ":443@ www.speedtest.net"),
                    new SpinnerEntry("TH-Speeed", profile.profileName + ":443@www.speeedtest.net")), new Spinner(activity));
            FrameLayout parent = new FrameLayout(activity);
            // The status views are captured once and read again after the lookups finish, so the
            // asserts see the updates made on these same views.
            TextView[] status = new TextView[6];
            for (int i = 0; i < 6; i++) {
                status[i] = adapter.getView(i, null, parent).findViewById(R.id.spinner_item_text_online);
            }
            // Waits until at least five statuses are recorded and adapter.client.u.c is empty; the
            // closed-port row is not counted among the five.
            Harness.await(() -> adapter.statusMap.size() >= 5 && adapter.client.u.c.isEmpty());
            // Runs the UI updates that were posted to the main looper after the results came in.
            shadowOf(Looper.getMainLooper()).idle();

            // The expected online text is the active_device string filled with "3", "10" and "100
            // Mbps".
            String online = activity.getString(R.string.active_device, "3", "10", "100 Mbps");
            for (int i : new int[] {0, 1, 3, 4, 5}) {
                assertEquals(online, status[i].getText().toString());
            }
            assertEquals(activity.getString(R.string.active_device, "0", "0", "0"), status[2].getText().toString());
            // An unreachable server shows zero values in gray.
            assertEquals(activity.getColor(R.color.colorGray), status[2].getCurrentTextColor());

            // A decimal count is shown as it came, in the non-numeric colour.
            new StatusUpdater(new PingCallback(adapter, 2, null, null),
                    "{\"active\":\"2.5\",\"limite\":\"10\",\"speed\":\"1\",\"check\":true}", 2, new ImageView(activity), status[2]).run();
            // Calling run() directly sets the colour at once, without idling the looper.
            assertEquals(activity.getColor(R.color.material_light_blue), status[2].getCurrentTextColor());
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void recycledRowShowsItsOwnStatusAreaAndSimIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpinnerAdapter adapter = new SpinnerAdapter(activity, Arrays.asList(
                new SpinnerEntry("Custom", "CustomProxy"),
                new SpinnerEntry("TH-Dtac", "127.0.0.1:1")), new Spinner(activity));
        FrameLayout parent = new FrameLayout(activity);
        // With no convertView a new row is inflated; the "Custom" entry hides the online area and
        // sets a colour filter on the SIM icon.
        View row = adapter.getDropDownView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.LinearLayout_spinner_online).getVisibility());
        assertNotNull(((ImageView) row.findViewById(R.id.spinner_item_image_sim)).getColorFilter());

        // Passing the same row back as convertView makes the adapter rebind it for the second
        // entry.
        adapter.getDropDownView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.LinearLayout_spinner_online).getVisibility());
        // The online area is visible again and the filter is removed, so a recycled row keeps
        // nothing from its previous entry.
        assertNull(((ImageView) row.findViewById(R.id.spinner_item_image_sim)).getColorFilter());
    }
}
