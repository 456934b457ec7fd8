/*
 * Handles a login lookup's String response. It parses JSON holding encrypted UserLog and PassLog
 * values, decrypts both through client.preferences, and compares them with the text typed in the
 * two fields. On a match it shows a green success message, stores the pair under save_user and
 * save_pass, and runs DelayedDialogTask on the dialog after 500 ms. On a mismatch statusText
 * reports the failure, and an empty or malformed response only shows an error_prosim toast.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.supershark.appvpn.R;

import dialogs.DelayedDialogTask;

import util.StringUtils;

import net.alrolin.openvpn.OpenVPNClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler implements o2.p_2.b_2 {
    public final OpenVPNClient client;
    public final EditText usernameField;
    public final EditText passwordField;
    public final TextView statusText;
    public final Dialog dialog;

    @Override
    public final void a(Object result) {
        OpenVPNClient client = this.client;
        EditText usernameField = this.usernameField;
        EditText passwordField = this.passwordField;
        TextView statusText = this.statusText;
        Dialog dialog = this.dialog;
        String response = (String) result;
        // The response carries login data, so only its size is logged
        Log.d("Response", "length " + response.length());
        // An empty body shows the same error_prosim toast as a parse failure, and statusText is
        // left unchanged.
        if (response.isEmpty()) {
            Toast.makeText(client.getApplicationContext(),
                    StringUtils.newBuilder("").append(client.getString(R.string.error_prosim)).toString(), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject json = new JSONObject(response);
                // getString throws JSONException when either key is missing, which leads to the
                // catch below before any field is checked.
                String user = client.preferences.decryptString(json.getString("UserLog"));
                String pass = client.preferences.decryptString(json.getString("PassLog"));
                // Blank fields are checked only after decryption, so this message needs a
                // well-formed response to appear; with an empty response the user sees the toast
                // instead.
                if (usernameField.getText().toString().equals("") || passwordField.getText().toString().equals("")) {
                    statusText.setText(R.string.enter_name_password);
                    return;
                }
                // The comparison is exact and case-sensitive, so typing "Admin" against a
                // decrypted "admin" fails, and so does a trailing space.
                if (usernameField.getText().toString().equals(user) && passwordField.getText().toString().equals(pass)) {
                    statusText.setText(R.string.login_success);
                    client.preferences.putString("save_user", user);
                    client.preferences.putString("save_pass", pass);
                    statusText.setTextColor(e0.a_2.b(client, R.color.material_green));
                    // new Handler() binds to the calling thread's Looper, so this handler must run
                    // on a thread that has one; DelayedDialogTask runs 500 ms later, while the
                    // success text is on screen.
                    new Handler().postDelayed(new DelayedDialogTask(client, dialog, 1), 500L);
                } else {
                    statusText.setText(R.string.username_password_failed);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(client.getApplicationContext(), client.getString(R.string.error_prosim), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public LoginResponseHandler(OpenVPNClient client, EditText usernameField, EditText passwordField,
            TextView statusText, Dialog dialog) {
        this.client = client;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.statusText = statusText;
        this.dialog = dialog;
    }
}
