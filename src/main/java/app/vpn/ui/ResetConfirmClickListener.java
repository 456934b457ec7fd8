/*
 * Each click first dismisses the current popup. It then builds a new AlertDialog from
 * layout_addtime, stores it in client.popupDialog, and shows it. Only after that does it fill the
 * title, message, image and buttons. The two modes follow this shape and differ in their texts, in
 * the handlers wired to close and confirm, and in mode 1's check for a saved image.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Builds confirmation dialogs from layout_addtime, reusing its watch-ad button as the confirm
 * button. Mode 0 confirms resetting the update file; any other mode confirms removing the saved
 * gallery image.
 */
public final class ResetConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final OpenVPNClient client;

    public ResetConfirmClickListener(OpenVPNClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed at construction: 0 means the update-file reset, and every other value
        // means the image reset.
        switch (this.mode) {
            case 0:
                client.popupDialog.dismiss();
                Dialog dialog = client.popupDialog;
                // Guards against a null or already closed popup; whichever dialog was open is
                // replaced by the one built here.
                if (dialog != null && dialog.isShowing()) {
                    client.popupDialog.dismiss();
                }
                // The builder uses the client activity as its context, so the dialog belongs to
                // that screen.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(client);
                View inflate = client.getLayoutInflater().inflate(R.layout.layout_addtime, null);
                builder.a.m = true;
                builder.a.t = inflate;
                // The new dialog is stored on the client so that the next click, including this
                // method's own first step, can dismiss it.
                client.popupDialog = builder.a();
                // show must come before findViewById. An AlertDialog installs a custom view only
                // when it is created, which show does; looked up any earlier, these views would be
                // null and the setText calls below would fail.
                client.popupDialog.show();
                TextView textView = (TextView) client.popupDialog.findViewById(R.id.title_addTime);
                TextView textView2 = (TextView) client.popupDialog.findViewById(R.id.message_addTime);
                ImageView imageView = (ImageView) client.popupDialog.findViewById(R.id.img_addTime);
                ImageButton closeButton = (ImageButton) client.popupDialog.findViewById(R.id.close);
                // This mode casts the button to AppCompatButton and the other mode casts it to
                // Button. Both work because AppCompatButton extends Button.
                AppCompatButton startWatchAd = (AppCompatButton) client.popupDialog.findViewById(R.id.start_watch_ad);
                // The layout was made for the add-time prompt, so every visible text and the image
                // are overwritten to make it read as a reset confirmation. The watch-ad button
                // becomes the Reset button.
                textView.setText(client.getString(R.string.reset_update_file));
                textView2.setText(client.getString(R.string.reset_update_file_message));
                startWatchAd.setText(client.getString(R.string.reset));
                imageView.setImageResource(R.drawable.ic_reset);
                // Close goes to ClickDispatcher mode 2 and confirm to MenuClickListener mode 2,
                // which dismisses this dialog and performs the reset.
                closeButton.setOnClickListener(new ClickDispatcher(client, 2));
                startWatchAd.setOnClickListener(new MenuClickListener(client, 2));
                return;
            default:
                // Dismissed before the image check, so the current popup closes even when no image
                // is saved and only the toast remains.
                client.popupDialog.dismiss();
                // The confirmation appears only when a gallery image is saved; otherwise a short
                // toast says there is none.
                if (client.preferences.getString("image_gallery", null) != null) {
                    Dialog dialog2 = client.popupDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        client.popupDialog.dismiss();
                    }
                    // Same sequence as mode 0: the dialog must be shown before its views are
                    // looked up.
                    androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(client);
                    View inflate2 = client.getLayoutInflater().inflate(R.layout.layout_addtime, null);
                    builder2.a.m = true;
                    builder2.a.t = inflate2;
                    client.popupDialog = builder2.a();
                    client.popupDialog.show();
                    TextView textView3 = (TextView) client.popupDialog.findViewById(R.id.title_addTime);
                    TextView textView4 = (TextView) client.popupDialog.findViewById(R.id.message_addTime);
                    ImageView imageView2 = (ImageView) client.popupDialog.findViewById(R.id.img_addTime);
                    ImageButton closeButton2 = (ImageButton) client.popupDialog.findViewById(R.id.close);
                    Button startWatchAd2 = (Button) client.popupDialog.findViewById(R.id.start_watch_ad);
                    // The title and the button both read reset, and the message asks for
                    // confirmation.
                    textView3.setText(client.getString(R.string.reset));
                    textView4.setText(client.getString(R.string.confirm_reset));
                    startWatchAd2.setText(client.getString(R.string.reset));
                    imageView2.setImageResource(R.drawable.ic_reset);
                    // The close button uses ClickDispatcher mode 3 here, where the update-file
                    // dialog uses mode 2.
                    closeButton2.setOnClickListener(new ClickDispatcher(client, 3));
                    // SettingsClickListener mode 1 removes "image_gallery" and refreshes the
                    // gallery view.
                    startWatchAd2.setOnClickListener(new SettingsClickListener(client, 1));
                    return;
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(client.getApplicationContext(), client.getString(R.string.no_save_image), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
