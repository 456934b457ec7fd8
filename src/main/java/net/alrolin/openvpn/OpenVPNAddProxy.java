/*
 * Edits or creates one ProxyList entry from five text fields and a checkbox. onCreate reads the
 * optional name extra and binds the service. Once bound, onConnectionRefresh fills the fields from
 * that entry. Save writes the entry back into the service's list, saves the file and asks every
 * screen to redraw. Both buttons end the screen.
 */
package net.alrolin.openvpn;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.supershark.appvpn.R;

import profile.ProxyList;

/**
 * Adds a proxy to the service's proxy list, or edits the one named by SUPER_SHARK.PROXY_NAME.
 */
public class OpenVPNAddProxy extends BaseActivity implements View.OnClickListener {
    public String editName;
    public EditText nameEdit;
    public EditText hostEdit;
    public EditText portEdit;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public CheckBox allowCleartextAuthCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_proxy);
        nameEdit = findViewById(R.id.proxy_name);
        hostEdit = findViewById(R.id.proxy_host);
        portEdit = findViewById(R.id.proxy_port);
        usernameEdit = findViewById(R.id.proxy_username);
        passwordEdit = findViewById(R.id.proxy_password);
        allowCleartextAuthCheck = findViewById(R.id.proxy_allow_cleartext_auth);
        findViewById(R.id.proxy_save_button).setOnClickListener(this);
        findViewById(R.id.proxy_cancel_button).setOnClickListener(this);
        // Null means a new proxy is being added; otherwise it is the name of the entry to edit,
        // also used as its old key.
        editName = getIntent().getStringExtra("SUPER_SHARK.PROXY_NAME");
        setTitle(editName != null ? R.string.proxy_context_edit : R.string.proxy_add);
        doBindService();
    }

    /**
     * Fills the fields from the proxy being edited once the list is at hand.
     */
    @Override
    public void onConnectionRefresh() {
        ProxyList.ProxyEntry entry = editName != null ? getProxyList().getEntry(editName) : null;
        if (entry != null) {
            nameEdit.setText(entry.name);
            hostEdit.setText(entry.host);
            portEdit.setText(entry.port);
            usernameEdit.setText(entry.username);
            passwordEdit.setText(entry.password);
            allowCleartextAuthCheck.setChecked(entry.allowCleartextAuth);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.proxy_save_button) {
            ProxyList proxyList = getProxyList();
            String name = nameEdit.getText().toString().trim();
            String host = hostEdit.getText().toString().trim();
            String port = portEdit.getText().toString().trim();
            // Before the service is bound there is no list, so the click returns without finishing
            // and the screen stays open.
            if (proxyList == null) {
                return;
            }
            // Name, host and port are trimmed and required; username and password are kept exactly
            // as typed.
            if (name.isEmpty() || host.isEmpty() || port.isEmpty()) {
                Toast.makeText(this, R.string.proxy_add_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            // The old entry is taken out under its old name so a rename does not leave it behind.
            // Its remember flag carries over, while a new entry starts with remember false.
            ProxyList.ProxyEntry entry = editName != null ? proxyList.proxies.remove(editName) : null;
            if (entry == null) {
                entry = new ProxyList.ProxyEntry();
            }
            entry.name = name;
            entry.host = host;
            entry.port = port;
            entry.username = usernameEdit.getText().toString();
            entry.password = passwordEdit.getText().toString();
            entry.allowCleartextAuth = allowCleartextAuthCheck.isChecked();
            // If the renamed proxy was the selected one, the selection moves to the new name.
            if (editName != null && editName.equals(proxyList.current)) {
                proxyList.select(name);
            }
            proxyList.save(entry);
            // save(entry) has just set modified, so this call writes the file.
            proxyList.save();
            notifyUiReset(false);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        doUnbindService();
        super.onDestroy();
    }
}
