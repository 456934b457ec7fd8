/*
 * Answers a confirmation dialog for a profile action chosen by constructor: one deletes the named
 * entry from a ProxyList, the other renames a profile through the VPN service. Only the positive
 * button acts; any other button leaves everything unchanged.
 */
package app.vpn.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.supershark.appvpn.R;

import java.util.Objects;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.OpenVPNService;

import profile.ProxyList;

public final class ProfileDialogListener implements DialogInterface.OnClickListener {

    /**
     * Fixed by the constructor: 0 with a ProxyList target, 1 with an EditText target holding the
     * new name.
     */
    public final int kind;
    public final OpenVPNClient client;
    public final String profileName;
    public final Object target;

    public ProfileDialogListener(OpenVPNClient openVPNClient, ProxyList proxyList, String name) {
        kind = 0;
        client = openVPNClient;
        target = proxyList;
        profileName = name;
    }

    public ProfileDialogListener(OpenVPNClient openVPNClient, String name, EditText editText) {
        kind = 1;
        client = openVPNClient;
        profileName = name;
        target = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                OpenVPNClient openVPNClient = client;
                ProxyList proxyList = (ProxyList) target;
                String name = profileName;
                Objects.requireNonNull(openVPNClient);
                // A null proxy list is skipped like a negative answer.
                if (which == DialogInterface.BUTTON_POSITIVE && proxyList != null) {
                    // Entries that isNone reports are left in place, yet the list is still saved
                    // and the success status is shown.
                    if (!proxyList.isNone(name)) {
                        proxyList.proxies.remove(name);
                        proxyList.select(null);
                        proxyList.modified = true;
                    }
                    proxyList.save();
                    openVPNClient.showStatus(openVPNClient.getString(R.string.proxy_context_delete_success_name) + ": " + name + "\n" + openVPNClient.getString(R.string.proxy_context_delete_success));
                    openVPNClient.notifyUiReset(false);
                    return;
                }
                break;
            default:
                Context context = this.client;
                String oldName = this.profileName;
                EditText editText = (EditText) this.target;
                Objects.requireNonNull(context);
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String newName = editText.getText().toString();
                    // The rename is not done here: the service receives the old and new names as
                    // intent extras under the rename action, and the new name is passed as typed,
                    // even if empty.
                    context.startService(new Intent(context, OpenVPNService.class).setAction("SUPER_SHARK.RENAME_PROFILE").putExtra("SUPER_SHARK.PROFILE", oldName).putExtra("SUPER_SHARK.NEW_PROFILE", newName));
                    return;
                }
                break;
        }
    }
}
