/*
 * Handles clicks for three dialog actions, chosen by the kind passed to the constructor along with
 * an untyped target. Kind 0 treats the target as the VPN client activity: it dismisses the open
 * popup and replaces it with a login dialog. That dialog's fields are prefilled from stored
 * credentials, and its buttons get their own listeners. Kind 1 cancels the target as a Dialog. Any
 * other kind treats the target as an activity holding an ad helper and, only when that helper is
 * ready, records a refresh flag and starts loading through a new AdController.
 */
package app.vpn.ui;

import ads.AdController;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.SharkVpnAbout;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; the target must be of the type that branch casts to, or onClick
     * throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OpenVPNClient openVPNClient = (OpenVPNClient) this.target;
                openVPNClient.popupDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(openVPNClient);
                LayoutInflater inflater = openVPNClient.getLayoutInflater();
                builder.a.m = true;
                View loginView = inflater.inflate(R.layout.shark_login, null);

                builder.a.t = loginView;
                AlertDialog alertDialog = builder.a();
                // The dialog is shown before the lookups because an AlertDialog only installs its
                // content view when it is created on show, so earlier findViewById calls would
                // return null.
                alertDialog.show();
                Button btnLogin = (Button) alertDialog.findViewById(R.id.login_log);
                Button cancel = (Button) alertDialog.findViewById(R.id.login_cancel);
                TextView failedText = (TextView) alertDialog.findViewById(R.id.username_password_failed);
                EditText editUser = (EditText) alertDialog.findViewById(R.id.edit_username);
                EditText editPass = (EditText) alertDialog.findViewById(R.id.edit_password);
                String savedUser = openVPNClient.preferences.getString("save_user", "");
                String savedPass = openVPNClient.preferences.getString("save_pass", "");
                if (savedUser != null && savedPass != null) {
                    editUser.setText(savedUser);
                    editPass.setText(savedPass);
                }

                cancel.setOnClickListener(new DismissClickListener(alertDialog, 0));
                btnLogin.setOnClickListener(new LoginClickListener(openVPNClient, editUser, editPass, failedText, alertDialog));
                return;
            case 1:
                ((Dialog) this.target).cancel();
                return;
            default:
                SharkVpnAbout sharkVpnAbout = (SharkVpnAbout) this.target;
                // Nothing is written or loaded when the helper is not ready.
                if (sharkVpnAbout.adHelper.isReady()) {
                    SharedPreferences.Editor edit = sharkVpnAbout.prefs.prefs.edit();
                    edit.putInt("prosim_refresh_check", 1);
                    edit.apply();
                    sharkVpnAbout.adController = new AdController(sharkVpnAbout);
                    sharkVpnAbout.loadProsim();
                    return;
                }
                return;
        }
    }
}
