/*
 * Tests the proxy editor activity against the proxies.json file read through ProxyFileStore.
 * launch binds the real service, then opens OpenVPNAddProxy either empty to add a proxy or with a
 * proxy name extra to edit one. The test adds an entry, then selects and saves it through the
 * activity's proxy list. It then opens the editor on that name and renames the entry. Finally it
 * checks that the file holds one entry under the new name, and that the selection follows it.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.supershark.appvpn.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.ProxyFileStore;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNAddProxyTest {
    private static OpenVPNAddProxy launch(String editName) {
        // Each launch binds a new service, so the edit screen sees only what was saved to the
        // file.
        Harness.bindService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenVPNAddProxy.class);
        if (editName != null) {
            intent.putExtra("SUPER_SHARK.PROXY_NAME", editName);
        }
        return Robolectric.buildActivity(OpenVPNAddProxy.class, intent).setup().get();
    }

    private static JSONObject stored() throws Exception {
        // Reads the stored file directly, so the asserts see what was written rather than any
        // in-memory list.
        return new JSONObject(new ProxyFileStore(null).read(RuntimeEnvironment.getApplication(), "proxies.json"));
    }

    private static JSONArray storedProxies() throws Exception {
        return stored().getJSONArray("proxies");
    }

    @Test
    public void addThenEditAProxyInTheProxyFile() throws Exception {
        OpenVPNAddProxy add = launch(null);
        assertEquals(add.getString(R.string.proxy_add), add.getTitle().toString());
        add.nameEdit.setText("office");
        add.hostEdit.setText("proxy.example.com");
        add.portEdit.setText("8080");
        add.usernameEdit.setText("bob");
        add.passwordEdit.setText("secret");
        add.allowCleartextAuthCheck.setChecked(true);
        add.findViewById(R.id.proxy_save_button).performClick();
        // Saving with the fields filled in finishes the activity.
        assertTrue(add.isFinishing());
        JSONObject saved = storedProxies().getJSONObject(0);
        assertEquals("office", saved.getString("name"));
        assertEquals("proxy.example.com", saved.getString("host"));
        // The port is stored as a string, not a number.
        assertEquals("8080", saved.getString("port"));
        assertEquals("secret", saved.getString("password"));
        assertTrue(saved.getBoolean("allow_cleartext_auth"));
        add.getProxyList().select("office");
        // Selecting then saving writes "current" to the file; without this save, the new service
        // would have no selection to carry over.
        add.getProxyList().save();

        // A new service reads the file; the edit screen shows the entry and renames it in place,
        // and the selection follows the new name.
        OpenVPNAddProxy edit = launch("office");
        assertEquals(add.getString(R.string.proxy_context_edit), edit.getTitle().toString());
        assertEquals("proxy.example.com", edit.hostEdit.getText().toString());
        assertTrue(edit.allowCleartextAuthCheck.isChecked());
        edit.nameEdit.setText("home");
        edit.portEdit.setText("3128");
        edit.allowCleartextAuthCheck.setChecked(false);
        edit.findViewById(R.id.proxy_save_button).performClick();
        JSONArray proxies = storedProxies();
        // A length of 1 shows the rename replaced the entry in place rather than adding a second
        // one.
        assertEquals(1, proxies.length());
        assertEquals("home", proxies.getJSONObject(0).getString("name"));
        assertEquals("3128", proxies.getJSONObject(0).getString("port"));
        assertEquals("proxy.example.com", proxies.getJSONObject(0).getString("host"));
        assertFalse(proxies.getJSONObject(0).getBoolean("allow_cleartext_auth"));
        assertEquals("home", stored().getString("current"));
    }
}
