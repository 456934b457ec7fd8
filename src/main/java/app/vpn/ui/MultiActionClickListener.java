/*
 * Click handler on a BaseActivity whose mode selects the action. Modes 0 and 1 cast the target to
 * OpenVPNClient and, if a gallery or profile image is saved in preferences, replace the popup with
 * a reset confirmation built from layout_addtime; otherwise they toast no_save_image. Any other
 * mode casts the target to OpenVPNPayload and, when a host is entered, saves its settings, stores
 * a header built from the host and six checkboxes, and calls finish().
 */
package app.vpn.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.supershark.appvpn.R;

import config.AppConfig;

import net.alrolin.openvpn.BaseActivity;
import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.OpenVPNPayload;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The field is typed as BaseActivity but is cast in each mode. Callers must pass an
     * OpenVPNClient for modes 0 and 1 and an OpenVPNPayload for any other mode, or onClick throws
     * ClassCastException.
     */
    public final BaseActivity target;

    public MultiActionClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OpenVPNClient OpenVPNClient = (OpenVPNClient) this.target;
                // The dismiss is unconditional, so popupDialog must already be set when this mode
                // is clicked.
                OpenVPNClient.popupDialog.dismiss();
                // Only a saved image_gallery value leads to the reset prompt; with none, the toast
                // is all that appears.
                if (OpenVPNClient.preferences.getString("image_gallery", null) != null) {
                    Dialog dialog = OpenVPNClient.popupDialog;
                    if (dialog != null && dialog.isShowing()) {
                        OpenVPNClient.popupDialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(OpenVPNClient);
                    View inflate = OpenVPNClient.getLayoutInflater().inflate(R.layout.layout_addtime, null);
                    builder.a.m = true;
                    builder.a.t = inflate;
                    OpenVPNClient.popupDialog = builder.a();
                    OpenVPNClient.popupDialog.show();
                    TextView textView = (TextView) OpenVPNClient.popupDialog.findViewById(R.id.title_addTime);
                    TextView textView2 = (TextView) OpenVPNClient.popupDialog.findViewById(R.id.message_addTime);
                    ImageView imageView = (ImageView) OpenVPNClient.popupDialog.findViewById(R.id.img_addTime);
                    ImageButton closeButton = (ImageButton) OpenVPNClient.popupDialog.findViewById(R.id.close);
                    Button startWatchAd = (Button) OpenVPNClient.popupDialog.findViewById(R.id.start_watch_ad);
                    // The add-time layout is reused as a reset prompt. The title and the action
                    // button both read reset, the message asks for confirmation and the image
                    // shows ic_reset.
                    textView.setText(OpenVPNClient.getString(R.string.reset));
                    textView2.setText(OpenVPNClient.getString(R.string.confirm_reset));
                    startWatchAd.setText(OpenVPNClient.getString(R.string.reset));
                    imageView.setImageResource(R.drawable.ic_reset);
                    // Close goes to ClickDispatcher mode 3. The action button goes to
                    // MenuClickListener mode 3, whose default branch removes image_gallery and
                    // calls updateGalleryImage.
                    closeButton.setOnClickListener(new ClickDispatcher(OpenVPNClient, 3));
                    startWatchAd.setOnClickListener(new MenuClickListener(OpenVPNClient, 3));
                    return;
                }
                Toast.makeText(OpenVPNClient.getApplicationContext(), OpenVPNClient.getString(R.string.no_save_image), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Mode 1 mirrors mode 0 for the profile image and tests image_profile instead of
                // image_gallery.
                OpenVPNClient OpenVPNClient2 = (OpenVPNClient) this.target;
                OpenVPNClient2.popupDialog.dismiss();
                if (OpenVPNClient2.preferences.getString("image_profile", null) != null) {
                    Dialog dialog2 = OpenVPNClient2.popupDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        OpenVPNClient2.popupDialog.dismiss();
                    }
                    androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(OpenVPNClient2);
                    View inflate2 = OpenVPNClient2.getLayoutInflater().inflate(R.layout.layout_addtime, null);
                    builder2.a.m = true;
                    builder2.a.t = inflate2;
                    OpenVPNClient2.popupDialog = builder2.a();
                    OpenVPNClient2.popupDialog.show();
                    TextView textView3 = (TextView) OpenVPNClient2.popupDialog.findViewById(R.id.title_addTime);
                    TextView textView4 = (TextView) OpenVPNClient2.popupDialog.findViewById(R.id.message_addTime);
                    ImageView imageView2 = (ImageView) OpenVPNClient2.popupDialog.findViewById(R.id.img_addTime);
                    ImageButton closeButton2 = (ImageButton) OpenVPNClient2.popupDialog.findViewById(R.id.close);
                    Button startWatchAd2 = (Button) OpenVPNClient2.popupDialog.findViewById(R.id.start_watch_ad);
                    textView3.setText(OpenVPNClient2.getString(R.string.reset));
                    textView4.setText(OpenVPNClient2.getString(R.string.confirm_reset));
                    startWatchAd2.setText(OpenVPNClient2.getString(R.string.reset));
                    imageView2.setImageResource(R.drawable.ic_reset);
                    // Close uses BatteryExemptionClickListener mode 1. The action uses
                    // ImagePickerClickListener mode 2, which removes image_profile and calls
                    // updateProfileImage.
                    closeButton2.setOnClickListener(new BatteryExemptionClickListener(OpenVPNClient2, 1));
                    startWatchAd2.setOnClickListener(new ImagePickerClickListener(OpenVPNClient2, 2));
                    return;
                }
                Toast.makeText(OpenVPNClient2.getApplicationContext(), OpenVPNClient2.getString(R.string.no_save_image), Toast.LENGTH_SHORT).show();
                return;
            default:
                OpenVPNPayload payload = (OpenVPNPayload) this.target;
                String host = payload.hostEdit.getText().toString();
                // An empty host field stops the save and shows host_warning instead. The text is
                // not trimmed, so a host made only of spaces passes this test.
                if (!host.isEmpty()) {
                    payload.saveSettings();
                    // The checkbox states go to buildHeader in a fixed order: online host, forward
                    // host, forwarded-for, keep-alive, pull, then redirect gateway. That order
                    // must match buildHeader's parameters.
                    String header = AppConfig.buildHeader(host, payload.onlineHostCheck.isChecked(), payload.forwardHostCheck.isChecked(), payload.forwardedForCheck.isChecked(), payload.keepAliveCheck.isChecked(), payload.pullCheck.isChecked(), payload.redirectGatewayCheck.isChecked());
                    payload.settings.putString("header", header);
                    // The header is stored under "header" after saveSettings has run;
                    // notifyUiReset(false) and finish() come last.
                    payload.notifyUiReset(false);
                    payload.finish();
                    return;
                }
                Toast.makeText(payload, R.string.host_warning, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
