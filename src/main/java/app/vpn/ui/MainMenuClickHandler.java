/*
 * Routes a click by the mode fixed at construction. Mode 0 opens a rename dialog for the client's
 * title, mode 1 replaces the client's popupDialog with the profile-image popup, and any other mode
 * toggles the dtac section of a SharkVpnAbout screen. The target is cast in each branch, so the
 * mode and the target class must agree. In the rename dialog, the entered text goes to
 * NameChangeListener and reset goes to NameTitleClickListener. The popup's buttons go to
 * ImagePickerClickListener and MultiActionClickListener in mode 0.
 */
package app.vpn.ui;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatButton;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.SharkVpnAbout;

public final class MainMenuClickHandler implements View.OnClickListener {
    public final int mode;
    public final g.h_2 target;

    public MainMenuClickHandler(g.h_2 target, int mode) {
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
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(client);
                    // The EditText is created in code and prefilled, so the user edits the current
                    // title rather than typing from scratch.
                    EditText input = new EditText(client);
                    String savedName = client.preferences.getString("name_title", "");
                    String appName = client.getString(R.string.app_name);
                    // An unset or empty name_title falls back to app_name: a stored "My VPN" is
                    // shown as it is, while a missing key shows the app name.
                    if (savedName.equals("")) {
                        input.setText(appName);
                    } else {
                        input.setText(savedName);
                    }
                    Drawable drawable = client.getDrawable(R.drawable.edit_all);
                    builder.a.c = drawable;
                    String title = client.getString(R.string.change_name);
                    AlertController.b_2 params = builder.a;
                    params.d = title;
                    params.f = "\n";
                    params.t = input;
                    params.m = false;
                    // NameChangeListener gets this same EditText and reads it only when clicked,
                    // so whatever the user has typed by then is what gets saved.
                    builder.c(android.R.string.ok, new NameChangeListener(client, input));
                    builder.b(R.string.cancel, null);
                    // The reset action has its own listener, NameTitleClickListener, paired below
                    // with the R.string.reset text.
                    NameTitleClickListener resetListener = new NameTitleClickListener(client);
                    AlertController.b_2 resetParams = builder.a;
                    resetParams.k = resetParams.a.getText(R.string.reset);
                    builder.a.l = resetListener;
                    builder.f();
                    return;
                }
            case 1:
                {
                    OpenVPNClient client = (OpenVPNClient) this.target;
                    // This dismiss has no null check, so this branch needs popupDialog to be
                    // non-null, or it throws NullPointerException before the new popup is built.
                    client.popupDialog.dismiss();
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
                    // The icon setup and view lookups come after show(), because an AlertDialog's
                    // content views exist only once it has been shown; earlier lookups would
                    // return null.
                    client.setProfileIcon(client.popupDialog);
                    AppCompatButton imageButton = (AppCompatButton) client.popupDialog.findViewById(R.id.popup_image);
                    AppCompatButton resetButton = (AppCompatButton) client.popupDialog.findViewById(R.id.ic_reset);
                    // Separate animations of 500 ms and 700 ms stagger the slide-up of the two
                    // buttons.
                    Animation animation = AnimationUtils.loadAnimation(client, R.anim.slide_up);
                    imageButton.setAnimation(animation);
                    animation.setDuration(500L);
                    Animation resetAnimation = AnimationUtils.loadAnimation(client, R.anim.slide_up);
                    resetButton.setAnimation(resetAnimation);
                    resetAnimation.setDuration(700L);
                    // Any stored image_gallery value, even an empty one, selects popup_gallery;
                    // only a missing key, which returns the null default, selects ic_add_photo.
                    imageButton.setText(client.preferences.getString("image_gallery", null) != null ? R.string.popup_gallery
                            : R.string.ic_add_photo);
                    // Mode 0 of both listeners is used here, whereas ClickDispatcher's version of
                    // this popup uses mode 1.
                    imageButton.setOnClickListener(new ImagePickerClickListener(client, 0));
                    resetButton.setOnClickListener(new MultiActionClickListener(client, 0));
                    return;
                }
            default:
                {
                    // Any mode other than 0 or 1 lands here, so the target must be a
                    // SharkVpnAbout.
                    SharkVpnAbout about = (SharkVpnAbout) this.target;
                    // Swipe-up, the message layout and dtacView become VISIBLE only from GONE and
                    // otherwise become GONE, while swipe-down becomes GONE only from VISIBLE and
                    // otherwise becomes VISIBLE.
                    int swipeUpVisibility = about.dtacSwipeUp.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                    int swipeDownVisibility = about.dtacSwipeDown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    about.dtacSwipeUp.setVisibility(swipeUpVisibility);
                    about.dtacSwipeDown.setVisibility(swipeDownVisibility);
                    int messageVisibility = about.dtacMessageLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                    int viewVisibility = about.dtacView.getVisibility() != View.GONE ? View.GONE : View.VISIBLE;
                    about.dtacMessageLayout.setVisibility(messageVisibility);
                    about.dtacView.setVisibility(viewVisibility);
                    // beginDelayedTransition records dtacBorder's state at the moment it is
                    // called, and here that is after the visibility calls, unlike in
                    // ClickDispatcher, so reordering these lines changes what is animated.
                    TransitionManager.beginDelayedTransition(about.dtacBorder, new AutoTransition());
                    // dtacBorder must carry a LayoutTransition, because getLayoutTransition()
                    // returns null otherwise.
                    about.dtacBorder.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
                    return;
                }
        }
    }
}
