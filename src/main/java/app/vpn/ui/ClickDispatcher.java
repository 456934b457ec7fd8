/*
 * Routes a click to a dialog or panel action chosen by the mode fixed at construction. Modes 0 to
 * 3 cast the shared target to OpenVPNClient, and any other mode casts it to SharkVpnAbout. Modes 0
 * and 1 replace the client's popupDialog with a newly inflated profile-image popup or battery
 * dialog and wire its buttons to further listeners. Modes 2 and 3 only dismiss that dialog, and
 * the default toggles the AIS section of the about screen. Because every branch casts, each mode
 * must be paired with a target of the matching class.
 */
package app.vpn.ui;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.os.SystemClock;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.SharkVpnAbout;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the onClick branch and never changes after construction.
     */
    public final int mode;
    /**
     * Cast separately in each branch, so a target of the wrong class for the mode throws
     * ClassCastException only when clicked.
     */
    public final g.h_2 target;

    public ClickDispatcher(g.h_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                {
                    OpenVPNClient client = (OpenVPNClient) this.target;
                    // Ignore clicks that come less than a second apart
                    if (SystemClock.elapsedRealtime() - client.lastClickTime >= 1000L) {
                        // The stamp is stored on the client before the dialog is built, so a tap
                        // at 5000 ms followed by one at 5600 ms gives a 600 ms gap, and the second
                        // tap is ignored.
                        client.lastClickTime = SystemClock.elapsedRealtime();
                        // Any dialog still on screen is closed first, so overwriting popupDialog
                        // does not leave the old dialog showing with no reference to it.
                        Dialog dialog = client.popupDialog;
                        if (dialog != null && dialog.isShowing()) {
                            client.popupDialog.dismiss();
                        }
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(client);
                        LayoutInflater layoutInflater = client.getLayoutInflater();
                        builder.a.m = true;
                        View popupView = layoutInflater.inflate(R.layout.layout_popup, null);
                        builder.a.t = popupView;
                        (client.popupDialog = builder.a()).show();
                        client.setProfileIcon(client.popupDialog);
                        // The profile icon and these lookups run after show(), because an
                        // AlertDialog installs its content views when first shown; earlier lookups
                        // would return null and the button calls would fail.
                        AppCompatButton imageButton = (AppCompatButton) client.popupDialog.findViewById(R.id.popup_image);
                        AppCompatButton resetButton = (AppCompatButton) client.popupDialog.findViewById(R.id.ic_reset);
                        // Two separate slide_up animations of 500 ms and 700 ms make the reset
                        // button arrive after the image button; setting the duration after
                        // setAnimation still applies, since the same object is changed.
                        Animation animation = AnimationUtils.loadAnimation(client, R.anim.slide_up);
                        imageButton.setAnimation(animation);
                        animation.setDuration(500L);
                        Animation resetAnimation = AnimationUtils.loadAnimation(client, R.anim.slide_up);
                        resetButton.setAnimation(resetAnimation);
                        resetAnimation.setDuration(700L);
                        imageButton.setText(R.string.popup_profile);
                        // Mode 1 of both listeners is used here with a fixed popup_profile label,
                        // while MainMenuClickHandler's version of this popup uses mode 0 and a
                        // label that depends on image_gallery.
                        imageButton.setOnClickListener(new ImagePickerClickListener(client, 1));
                        resetButton.setOnClickListener(new MultiActionClickListener(client, 1));
                    }
                    return;
                }
            case 1:
                {
                    OpenVPNClient client = (OpenVPNClient) this.target;
                    // This first dismiss has no null check, so this branch requires popupDialog to
                    // be set; if the field is null it throws NullPointerException before the
                    // battery dialog is built.
                    client.popupDialog.dismiss();
                    Dialog dialog = client.popupDialog;
                    if (dialog != null && dialog.isShowing()) {
                        client.popupDialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(client);
                    LayoutInflater layoutInflater = client.getLayoutInflater();
                    builder.a.m = true;
                    View dialogView = layoutInflater.inflate(R.layout.layout_dialog, null);
                    builder.a.t = dialogView;
                    (client.popupDialog = builder.a()).show();
                    // As in mode 0, the views are looked up only after show() has installed the
                    // dialog's content.
                    ImageView alertImage = (ImageView) client.popupDialog.findViewById(R.id.img_alert);
                    TextView alertTitle = (TextView) client.popupDialog.findViewById(R.id.title_alert);
                    TextView alertMessage = (TextView) client.popupDialog.findViewById(R.id.message_alert);
                    AppCompatButton cancelButton = (AppCompatButton) client.popupDialog.findViewById(R.id.cancel_alert);
                    AppCompatButton okButton = (AppCompatButton) client.popupDialog.findViewById(R.id.ok_alert);
                    alertImage.setImageResource(R.mipmap.ic_launcher_round);
                    alertTitle.setText(client.getString(R.string.title_battery));
                    alertMessage.setText(client.getString(R.string.message_battery));
                    // The cancel button is relabelled and restyled, and its click goes to
                    // SettingsClickListener in mode 0, while OK goes to
                    // BatteryExemptionClickListener in mode 0.
                    cancelButton.setText(R.string.button_detail);
                    cancelButton.setBackgroundDrawable(client.getDrawable(R.drawable.button_negative));
                    cancelButton.setOnClickListener(new SettingsClickListener(client, 0));
                    okButton.setOnClickListener(new BatteryExemptionClickListener(client, 0));
                    return;
                }
            case 2:
                ((OpenVPNClient) this.target).popupDialog.dismiss();
                return;
            case 3:
                ((OpenVPNClient) this.target).popupDialog.dismiss();
                return;
            default:
                {
                    // Every mode above 3 lands here, so the target must be a SharkVpnAbout.
                    SharkVpnAbout about = (SharkVpnAbout) this.target;
                    // Swipe-up turns VISIBLE only from GONE and otherwise becomes GONE. Swipe-down
                    // turns GONE only from VISIBLE, so an INVISIBLE swipe-down becomes VISIBLE.
                    int swipeUpVisibility = about.aisSwipeUp.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                    int swipeDownVisibility = about.aisSwipeDown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    // Starting the transition before the visibility changes lets it record
                    // aisBorder's current layout as the starting state and animate to the new one.
                    TransitionManager.beginDelayedTransition(about.aisBorder, new AutoTransition());
                    about.aisSwipeUp.setVisibility(swipeUpVisibility);
                    about.aisSwipeDown.setVisibility(swipeDownVisibility);
                    int messageVisibility = about.aisMessageLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                    // The message layout and aisView each go from GONE to VISIBLE, and any other
                    // state, including INVISIBLE, becomes GONE.
                    int viewVisibility = about.aisView.getVisibility() != View.GONE ? View.GONE : View.VISIBLE;
                    about.aisMessageLayout.setVisibility(messageVisibility);
                    about.aisView.setVisibility(viewVisibility);
                    // aisBorder must carry a LayoutTransition, because getLayoutTransition()
                    // returns null otherwise and this call would throw.
                    about.aisBorder.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
                    return;
                }
        }
    }
}
