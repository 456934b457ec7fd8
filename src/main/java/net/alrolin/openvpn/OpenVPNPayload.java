/*
 * Screen for editing a host string and six on/off options kept in SecurePrefs. onCreate inflates
 * the layout, binds every widget, and fills each one from its stored value. When a key is absent,
 * the host is empty and the box is unchecked. saveSettings writes each widget back under the same
 * keys. The save and reset buttons hand their clicks to listener objects that receive this
 * activity.
 */
package net.alrolin.openvpn;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.supershark.appvpn.R;

import secure.SecurePrefs;
import app.vpn.ui.MultiActionClickListener;
import app.vpn.ui.ResetWarningClickListener;

public class OpenVPNPayload extends BaseActivity {

    public SecurePrefs settings;
    public EditText hostEdit;
    public CheckBox onlineHostCheck;
    public CheckBox forwardHostCheck;
    public CheckBox forwardedForCheck;
    public CheckBox keepAliveCheck;
    public CheckBox pullCheck;
    public CheckBox redirectGatewayCheck;
    public Button saveButton;
    public Button resetButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payload);
        setToolbarActionBar(findViewById(R.id.toolbar_payload));
        getToolbarActionBar().enableUpNavigation();
        // settings must exist before the reads below, and saveSettings later writes to this same
        // instance.
        settings = new SecurePrefs(this);

        hostEdit = findViewById(R.id.host_edit);
        onlineHostCheck = findViewById(R.id.x_online_host);
        forwardHostCheck = findViewById(R.id.x_forward_host);
        forwardedForCheck = findViewById(R.id.x_forwarded_for);
        keepAliveCheck = findViewById(R.id.keep_alive);
        pullCheck = findViewById(R.id.pull);
        redirectGatewayCheck = findViewById(R.id.redirect_gateway);
        saveButton = findViewById(R.id.save_btn);
        resetButton = findViewById(R.id.reset_btn);

        // These key strings must match the ones in saveSettings exactly, or saved values would not
        // be read back.
        hostEdit.setText(settings.getString("host", ""));
        onlineHostCheck.setChecked(settings.getBoolean("x_online_host", false));
        forwardHostCheck.setChecked(settings.getBoolean("x_forward_host", false));
        forwardedForCheck.setChecked(settings.getBoolean("x_forwarded_for", false));
        keepAliveCheck.setChecked(settings.getBoolean("keep_alive", false));
        pullCheck.setChecked(settings.getBoolean("pull", false));
        redirectGatewayCheck.setChecked(settings.getBoolean("redirect_gateway", false));

        saveButton.setOnClickListener(new MultiActionClickListener(OpenVPNPayload.this, 2));
        resetButton.setOnClickListener(new ResetWarningClickListener(OpenVPNPayload.this));
    }

    /**
     * Stores the host text exactly as typed, with no trimming, and the current checked state of
     * each box; nothing is validated.
     */
    public final void saveSettings() {
        settings.putString("host", hostEdit.getText().toString());
        settings.putBoolean("x_online_host", onlineHostCheck.isChecked());
        settings.putBoolean("x_forward_host", forwardHostCheck.isChecked());
        settings.putBoolean("x_forwarded_for", forwardedForCheck.isChecked());
        settings.putBoolean("keep_alive", keepAliveCheck.isChecked());
        settings.putBoolean("pull", pullCheck.isChecked());
        settings.putBoolean("redirect_gateway", redirectGatewayCheck.isChecked());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
