/*
 * On click, checks the payload settings for a "header" value. If one is set, it shows a warning
 * dialog where OK runs PayloadResetListener and Cancel only closes the dialog. If none is set, it
 * shows the host-empty toast and opens no dialog.
 */
package app.vpn.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNPayload;

public final class ResetWarningClickListener implements View.OnClickListener {
    public final OpenVPNPayload payload;

    public ResetWarningClickListener(OpenVPNPayload payload) {
        this.payload = payload;
    }

    public final void onClick(View view) {
        OpenVPNPayload payload = this.payload;
        if (payload.settings.getString("header", null) != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(payload);
            builder.setTitle(R.string.warning_title);
            builder.setMessage(R.string.reset_warning);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, new PayloadResetListener(payload));
            builder.show();
        } else {
            Toast.makeText(payload, R.string.host_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
