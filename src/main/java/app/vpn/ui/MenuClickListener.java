/*
 * Click handler for the client's menu that branches on mode. Mode 0 opens the image popup, mode 1
 * the about screen, mode 2 the version display and update check, and any other mode clears the
 * saved gallery image. Every branch works on the single popupDialog field: mode 0 closes it only
 * if it is set and showing, while the others dismiss it unconditionally and so need it non-null.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.SharkVpnAbout;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final OpenVPNClient client;

    public MenuClickListener(OpenVPNClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - client.lastClickTime >= 1000) {
                    // The time is stored before the popup is built. For example, with taps at 5000
                    // ms and 5600 ms the second sees 600 < 1000 and does nothing.
                    client.lastClickTime = SystemClock.elapsedRealtime();
                    Dialog dialog = client.popupDialog;
                    // Any popup still showing is closed first, so popupDialog holds only one
                    // dialog at a time.
                    if (dialog != null && dialog.isShowing()) {
                        client.popupDialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(client);
                    View popupView = client.getLayoutInflater().inflate(R.layout.layout_popup, null);
                    builder.a.m = true;
                    builder.a.t = popupView;
                    // The new dialog replaces client.popupDialog, the field that
                    // NotificationClickListener dismisses when the gallery button is tapped.
                    client.popupDialog = builder.a();
                    client.popupDialog.show();
                    // The lookups follow show(), because an AlertDialog installs its content view
                    // only when it is first shown, and findViewById before that can return null.
                    client.setProfileIcon(client.popupDialog);
                    AppCompatButton popupImage = (AppCompatButton) client.popupDialog.findViewById(R.id.popup_image);
                    AppCompatButton resetButton = (AppCompatButton) client.popupDialog.findViewById(R.id.ic_reset);
                    Animation imageAnimation = AnimationUtils.loadAnimation(client, R.anim.slide_up);
                    popupImage.setAnimation(imageAnimation);
                    // The two slide_up animations get different durations, 500 ms for the image
                    // button and 700 ms for the reset button, so the buttons arrive one after the
                    // other.
                    imageAnimation.setDuration(500);
                    Animation resetAnimation = AnimationUtils.loadAnimation(client, R.anim.slide_up);
                    resetButton.setAnimation(resetAnimation);
                    resetAnimation.setDuration(700);
                    popupImage.setText(R.string.popup_gallery);
                    // Mode 1 loads a gallery image; the reset button opens the confirmation built
                    // by ResetConfirmClickListener mode 1.
                    popupImage.setOnClickListener(new NotificationClickListener(client, 1));
                    resetButton.setOnClickListener(new ResetConfirmClickListener(client, 1));
                    return;
                }
                return;
            case 1:
                client.popupDialog.dismiss();
                // Mode 1 closes the popup and starts the SharkVpnAbout activity.
                client.startActivity(new Intent(client, SharkVpnAbout.class));
                return;
            case 2:
                client.popupDialog.dismiss();
                // Mode 2 passes 0.0f to preferences.putFloat before showing the version. It calls
                // checkFileUpdate(true) only if appUpdater reports that it is enabled.
                client.preferences.putFloat(0.0f);
                client.showAppVersion();
                if (client.appUpdater.isEnabled()) {
                    client.checkFileUpdate(true);
                    return;
                }
                return;
            default:
                // MultiActionClickListener uses mode 3 for its gallery reset button, which lands
                // here: image_gallery is removed and the gallery image is refreshed.
                client.popupDialog.dismiss();
                client.preferences.remove("image_gallery");
                client.updateGalleryImage();
                return;
        }
    }
}
