/*
 * A click hands a ConfigRequest for the ViewProsim endpoint to the object that p2.k_2.a returns
 * for the client. The request carries a LoginResponseHandler, built from the client, both input
 * fields, the status view and the dialog, plus an ErrorResponseLogger. Nothing is read from the
 * fields here.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Objects;

import net.alrolin.openvpn.OpenVPNClient;

public final class LoginClickListener implements View.OnClickListener {
    public final OpenVPNClient client;
    public final Dialog dialog;
    public final EditText usernameField;
    public final TextView statusView;
    public final EditText passwordField;

    public LoginClickListener(OpenVPNClient client, EditText usernameField, EditText passwordField, TextView statusView, Dialog dialog) {
        this.client = client;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.statusView = statusView;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        OpenVPNClient client = this.client;
        EditText usernameField = this.usernameField;
        EditText passwordField = this.passwordField;
        TextView statusView = this.statusView;
        Dialog dialog = this.dialog;
        // Throws a NullPointerException at once when the listener was built without a client,
        // before any request is created.
        Objects.requireNonNull(client);
        p2.k_2.a(client).a(new ConfigRequest(config.AppConfig.ViewProsim(), new LoginResponseHandler(client, usernameField, passwordField, statusView, dialog), new ErrorResponseLogger()));
    }
}
