/*
 * Dialog button handler that saves the typed text as name_title and shows it in the client's
 * customTextView, or shows a text_alert toast when the text is blank.
 */
package app.vpn.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;

public final class NameChangeListener implements DialogInterface.OnClickListener {
    public final OpenVPNClient client;
    public final EditText input;

    public NameChangeListener(OpenVPNClient openVPNClient, EditText editText) {
        this.client = openVPNClient;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        OpenVPNClient openVPNClient = this.client;
        EditText editText = this.input;
        String name = editText.getText().toString();
        // trim().isEmpty() already rejects every all-space string, including the
        // one-to-seven-space values tested after it; for example "  " trims to nothing and fails
        // the first test. A name with outer spaces, such as " VPN ", is stored untrimmed.
        if (!name.trim().isEmpty() && !name.equals(" ") && !name.equals("  ") && !name.equals("   ") && !name.equals("    ")
                && !name.equals("     ") && !name.equals("      ") && !name.equals("       ")) {
            openVPNClient.preferences.putString("name_title", name);
            openVPNClient.customTextView.setText(name);
        } else {
            Toast.makeText(openVPNClient.getApplicationContext(), openVPNClient.getString(R.string.text_alert), Toast.LENGTH_LONG).show();
        }
    }
}
