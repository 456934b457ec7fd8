/*
 * Robolectric tests for the OpenVPNProxyCreds prompt, which collects proxy credentials for a
 * profile and sends them to OpenVPNService as a started-service intent. launch() builds the screen
 * from the same SUPER_SHARK extras the service supplies. It then clears the started-services
 * record, so getNextStartedService() returns only what the screen sends afterwards.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNProxyCredsTest {
    @Before
    public void bind() {
        Harness.bindService();
    }

    /**
     * expires is compared against SystemClock.elapsedRealtime(), as the expiry case shows; the
     * other cases pass 0.
     */
    private static OpenVPNProxyCreds launch(long expires) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenVPNProxyCreds.class)
                .putExtra("SUPER_SHARK.PROFILE", "th-1").putExtra("SUPER_SHARK.PROXY_NAME", "office")
                .putExtra("SUPER_SHARK.EXPIRES", expires);
        OpenVPNProxyCreds creds = Robolectric.buildActivity(OpenVPNProxyCreds.class, intent).setup().get();
        // Robolectric lists the screen's bind among the started services.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return creds;
    }

    @Test
    public void okSendsTypedCredentialsToTheService() {
        OpenVPNProxyCreds creds = launch(0);
        assertEquals("Sign in to proxy office", creds.titleView.getText().toString());
        creds.usernameEdit.setText("bob");
        creds.passwordEdit.setText("secret");
        creds.rememberCheck.setChecked(true);
        // OK sends one intent that carries the profile, the proxy name, both typed fields and the
        // remember flag as a boolean, then finishes the screen.
        creds.okButton.performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("SUPER_SHARK.ACTION_SUBMIT_PROXY_CREDS", sent.getAction());
        assertEquals(OpenVPNService.class.getName(), sent.getComponent().getClassName());
        assertEquals("th-1", sent.getStringExtra("SUPER_SHARK.PROFILE"));
        assertEquals("office", sent.getStringExtra("SUPER_SHARK.PROXY_NAME"));
        assertEquals("bob", sent.getStringExtra("SUPER_SHARK.PROXY_USERNAME"));
        assertEquals("secret", sent.getStringExtra("SUPER_SHARK.PROXY_PASSWORD"));
        assertTrue(sent.getBooleanExtra("SUPER_SHARK.PROXY_REMEMBER_CREDS", false));
        assertTrue(creds.isFinishing());
    }

    @Test
    public void cancelAndExpiryCloseWithoutSending() {
        OpenVPNProxyCreds creds = launch(0);
        creds.cancelButton.performClick();
        assertTrue(creds.isFinishing());

        // The deadline is set 30000 ms ahead. After 29 s of looper idle time the screen is still
        // open, and the last second reaches the deadline and closes it. Robolectric's paused
        // looper advances SystemClock along with idleFor.
        creds = launch(SystemClock.elapsedRealtime() + 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(creds.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(creds.isFinishing());
        // Neither cancel nor expiry sends anything to the service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
