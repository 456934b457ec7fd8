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

/**
 * Menu entries: mode 0 shows the image popup, 1 opens the About screen, 2 writes 0.0f to
 * preferences and reruns update checks, others clear the gallery image.
 */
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
                OpenVPNClient OpenVPNClient = this.client;
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - OpenVPNClient.lastClickTime >= 1000) {
                    // Stamped before the dialog is built, so a second tap within 1000 ms is
                    // ignored even if building fails.
                    OpenVPNClient.lastClickTime = SystemClock.elapsedRealtime();
                    Dialog dialog = OpenVPNClient.popupDialog;
                    // Only one popup is kept in popupDialog; the old one is closed before the
                    // field is overwritten.
                    if (dialog != null && dialog.isShowing()) {
                        OpenVPNClient.popupDialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(OpenVPNClient);
                    View inflate = OpenVPNClient.getLayoutInflater().inflate(R.layout.layout_popup, null);
                    builder.a.m = true;
                    builder.a.t = inflate;
                    OpenVPNClient.popupDialog = builder.a();
                    OpenVPNClient.popupDialog.show();
                    OpenVPNClient.setProfileIcon(OpenVPNClient.popupDialog);
                    AppCompatButton popupImage = (AppCompatButton) OpenVPNClient.popupDialog.findViewById(R.id.popup_image);
                    AppCompatButton resetButton = (AppCompatButton) OpenVPNClient.popupDialog.findViewById(R.id.ic_reset);
                    Animation loadAnimation = AnimationUtils.loadAnimation(OpenVPNClient, R.anim.slide_up);
                    popupImage.setAnimation(loadAnimation);
                    // The different durations, 500 and 700 ms, make the two buttons slide in one
                    // after the other.
                    loadAnimation.setDuration(500);
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(OpenVPNClient, R.anim.slide_up);
                    resetButton.setAnimation(loadAnimation2);
                    loadAnimation2.setDuration(700);
                    popupImage.setText(R.string.popup_gallery);
                    // Mode 1 loads a gallery image; the reset button opens the confirmation built
                    // by ResetConfirmClickListener mode 1.
                    popupImage.setOnClickListener(new NotificationClickListener(OpenVPNClient, 1));
                    resetButton.setOnClickListener(new ResetConfirmClickListener(OpenVPNClient, 1));
                    return;
                }
                return;
            case 1:
                OpenVPNClient OpenVPNClient2 = this.client;
                OpenVPNClient2.popupDialog.dismiss();
                OpenVPNClient2.startActivity(new Intent(OpenVPNClient2, SharkVpnAbout.class));
                return;
            case 2:
                OpenVPNClient OpenVPNClient3 = this.client;
                OpenVPNClient3.popupDialog.dismiss();
                OpenVPNClient3.preferences.putFloat(0.0f);
                OpenVPNClient3.showAppVersion();
                // Update checks rerun only when the updater is enabled; the version is shown
                // either way.
                if (OpenVPNClient3.appUpdater.isEnabled()) {
                    OpenVPNClient3.checkFileUpdate(true);
                    return;
                }
                return;
            default:
                OpenVPNClient OpenVPNClient4 = this.client;
                OpenVPNClient4.popupDialog.dismiss();
                OpenVPNClient4.preferences.remove("image_gallery");
                OpenVPNClient4.updateGalleryImage();
                return;
        }
    }
}
