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
    public final EditText nameField;
    public final TextView statusView;
    public final EditText urlField;

    public LoginClickListener(OpenVPNClient client, EditText nameField, EditText urlField, TextView statusView, Dialog dialog) {
        this.client = client;
        this.nameField = nameField;
        this.urlField = urlField;
        this.statusView = statusView;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        OpenVPNClient client = this.client;
        EditText nameField = this.nameField;
        EditText urlField = this.urlField;
        TextView statusView = this.statusView;
        Dialog dialog = this.dialog;
        int requestCode = OpenVPNClient.FLAG_NONE;
        Objects.requireNonNull(client);
        p2.k_2.a(client).a(new ConfigRequest(config.AppConfig.ViewProsim(), new LoginResponseHandler(client, nameField, urlField, statusView, dialog), new ErrorResponseLogger()));
    }
}
