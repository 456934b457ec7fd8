package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import database.ProfileDatabase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import secure.SecurePrefs;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNDisconnectTest {
    @Test
    public void disconnectsTheRunningConnectionAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServerSocket vpnServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String profile = "client\nremote 127.0.0.1 " + vpnServer.getLocalPort() + "\n";
            ProfileDatabase db = new ProfileDatabase(app);
            db.g("vpn1", Base64.encodeToString(profile.getBytes("UTF-8"), Base64.NO_WRAP));
            db.close();
            new SecurePrefs(app).putString("profile", "vpn1");
            OpenVPNService service = Robolectric.buildService(OpenVPNService.class).create().get();
            service.onStartCommand(new Intent("SUPER_SHARK.CONNECT").putExtra("SUPER_SHARK.PROFILE", "vpn1")
                    .putExtra("SUPER_SHARK.PAYLOAD", ""), 0, 1);
            vpnServer.setSoTimeout(5000);
            Socket tunnel = vpnServer.accept();
            assertTrue(service.vpnRunning);

            // The notification's disconnect action opens the screen.
            Intent action = new Intent(app, OpenVPNDisconnect.class).setAction("SUPER_SHARK.DISCONNECT");
            OpenVPNDisconnect screen = Robolectric.buildActivity(OpenVPNDisconnect.class, action).setup().get();
            assertTrue(screen.isFinishing());
            Intent sent = shadowOf(app).getNextStartedService();
            assertEquals("SUPER_SHARK.DISCONNECT", sent.getAction());
            service.onStartCommand(sent, 0, 2);
            Harness.await(() -> !service.vpnRunning);
            assertEquals(-1, tunnel.getInputStream().read());
        }
    }
}
