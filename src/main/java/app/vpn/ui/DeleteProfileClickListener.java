/*
 * Handles the delete button of a profile dialog: it dismisses the dialog and then starts
 * OpenVPNService with the delete-profile action and the profile name as an extra.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import net.alrolin.openvpn.BaseActivity;
import net.alrolin.openvpn.OpenVPNService;

public final class DeleteProfileClickListener implements View.OnClickListener {
    public final BaseActivity context;
    public final Dialog dialog;
    public final String profileName;

    public DeleteProfileClickListener(BaseActivity baseActivity, Dialog dialog, String profileName) {
        this.context = baseActivity;
        this.dialog = dialog;
        this.profileName = profileName;
    }

    public final void onClick(View view) {
        Context context = this.context;
        Dialog dialog = this.dialog;
        String profileName = this.profileName;
        Objects.requireNonNull(context);
        // Only the request is sent here. startService returns at once, and the deletion itself
        // happens later inside the service.
        dialog.dismiss();
        context.startService(new Intent(context, OpenVPNService.class).setAction("SUPER_SHARK.DELETE_PROFILE").putExtra("SUPER_SHARK.PROFILE", profileName));
    }
}
