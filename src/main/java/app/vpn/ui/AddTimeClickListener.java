/*
 * Handles clicks around granting extra connection time, with kind choosing both the branch and the
 * type the target must have. Kind 0, on the VPN client, shows an interstitial and ignores repeat
 * clicks within a second. It then checks whether adding the configured hours would push the stored
 * expiry past now plus the manager's maximum. If not, it shows a dialog offering the time for
 * watching an ad; otherwise it reuses the same layout as a limit notice. Kind 1 dismisses the
 * client's popup dialog, and any other kind dismisses the target Dialog.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.supershark.appvpn.R;

import timer.AddTimeManager;

import net.alrolin.openvpn.OpenVPNClient;

import rewards.WatchAdClickListener;

import config.AppConfig;

import util.StringUtils;

public final class AddTimeClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public AddTimeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        TextView limitMessageView;
        String limitMessage;
        long remaining;
        switch (this.kind) {
            case 0:
                OpenVPNClient openVPNClient = (OpenVPNClient) this.target;
                openVPNClient.showInterstitial();
                // A click less than 1000 ms after the last accepted one returns here, after the
                // interstitial call above has already run; lastClickTime is updated only for
                // accepted clicks.
                if (SystemClock.elapsedRealtime() - openVPNClient.lastClickTime < 1000) {
                    return;
                }
                openVPNClient.lastClickTime = SystemClock.elapsedRealtime();
                // The preference holds whole hours as text: "2" gives 2 * 60 * 60 * 1000 =
                // 7,200,000 ms, and a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                long addTimeMillis = Long.parseLong(openVPNClient.preferences.getAddTime()) * 60 * 60 * 1000;
                // The grant is allowed while the new expiry stays within maxMillis of the current
                // wall-clock time; for example, an expiry 3 h away, a 2 h grant and a 6 h maximum
                // give 5 h ≤ 6 h, so the offer dialog opens.
                AddTimeManager timeLimit = openVPNClient.addTimeManager;
                // Within the limit: offer more time for watching an ad.
                if (timeLimit.expiryMillis + addTimeMillis <= System.currentTimeMillis() + timeLimit.maxMillis) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(openVPNClient);
                    LayoutInflater layoutInflater = openVPNClient.getLayoutInflater();
                    builder.a.m = true;
                    View addTimeView = layoutInflater.inflate(R.layout.layout_addtime, null);
                    builder.a.t = addTimeView;
                    AlertDialog alertDialog = builder.a();
                    alertDialog.show();
                    Button btnAddTime = (Button) alertDialog.findViewById(R.id.start_watch_ad);
                    TextView titleView = (TextView) alertDialog.findViewById(R.id.title_addTime);
                    TextView message = (TextView) alertDialog.findViewById(R.id.message_addTime);
                    ImageView icon = (ImageView) alertDialog.findViewById(R.id.img_addTime);

                    String txtMessage = openVPNClient.getString(R.string.watch_ad_video);
                    Object[] formatArgs = new Object[1];
                    StringBuilder textBuilder = StringUtils.newBuilder("\n");
                    long addTimeHours = Long.parseLong(openVPNClient.preferences.getAddTime());
                    // The grant is rebuilt from AppConfig.hourMillis() rather than the literal
                    // above, then split by fixed divisors into days, hours mod 24, minutes mod 60
                    // and seconds mod 60; 93,784,000 ms reads as 1 day 2 hours 3 minutes 4
                    // seconds.
                    long grantMillis = AppConfig.hourMillis() * addTimeHours;
                    long msPerDay = 86400000;
                    long days = grantMillis / msPerDay;
                    long hours = (grantMillis / 3600000) % 24;
                    textBuilder.append(days + openVPNClient.getString(R.string.day) + " " + hours + openVPNClient.getString(R.string.hour) + " " + ((grantMillis / 60000) % 60) + openVPNClient.getString(R.string.minute) + " " + ((grantMillis / 1000) % 60) + openVPNClient.getString(R.string.second));
                    formatArgs[0] = textBuilder.toString();
                    // The watch_ad_video string is a format pattern that takes the duration text
                    // as its single argument.
                    String txt = String.format(txtMessage, formatArgs);
                    message.setText(txt);
                    titleView.setText(openVPNClient.getString(R.string.add_time));

                    icon.setImageResource(R.drawable.alarm_add);

                    ImageButton closeButton = (ImageButton) alertDialog.findViewById(R.id.close);
                    // Closing goes through ActionClickListener kind 1, which cancels this dialog;
                    // the watch button hands the client and dialog to WatchAdClickListener with
                    // kind 1.
                    closeButton.setOnClickListener(new ActionClickListener(alertDialog, 1));
                    btnAddTime.setOnClickListener(new WatchAdClickListener(openVPNClient, alertDialog, 1));
                    return;
                }
                // Over the limit, the notice is built with the manager's own context and store
                // instead of the client activity.
                AddTimeManager limit = openVPNClient.addTimeManager;
                AlertDialog.Builder limitBuilder = new AlertDialog.Builder(limit.context);
                LayoutInflater limitInflater = (LayoutInflater) limit.context.getSystemService("layout_inflater");
                limitBuilder.a.m = true;
                View limitView = limitInflater.inflate(R.layout.layout_addtime, null);
                limitBuilder.a.t = limitView;
                AlertDialog alertDialog2 = limitBuilder.a();
                alertDialog2.show();
                ImageView limitImg = (ImageView) alertDialog2.findViewById(R.id.img_addTime);
                limitImg.setImageResource(R.drawable.notif_limit_ic);

                ImageView closeDialog = (ImageView) alertDialog2.findViewById(R.id.close);
                closeDialog.setOnClickListener(new DismissDialogListener(alertDialog2, 1));
                TextView limitTitleView = (TextView) alertDialog2.findViewById(R.id.title_addTime);
                limitTitleView.setText(limit.context.getString(R.string.limit_title));
                limitMessageView = (TextView) alertDialog2.findViewById(R.id.message_addTime);
                long addTimeHours = Long.parseLong(limit.store.getAddTime());
                long grantMillis = AppConfig.hourMillis() * addTimeHours;
                // The shown amount is the maximum balance less one grant, not the time actually
                // left before expiry; if the grant exceeds the maximum, the value and each printed
                // part are negative.
                remaining = AppConfig.maxBalanceMillis() - grantMillis;
                long dayMillis = 86400000;
                long hourMillis = 3600000;
                long remainingDays = remaining / dayMillis;
                long remainingHours = (remaining / hourMillis) % 24;
                long remainingSeconds = (remaining / 1000) % 60;

                StringBuilder limitText = StringUtils.newBuilder("\n");
                limitText.append(limit.context.getString(R.string.limit_message));
                limitText.append(" ");
                limitText.append(remainingDays);
                limitText.append(limit.context.getString(R.string.day));
                limitText.append(" ");
                limitText.append(remainingHours);
                limitText.append(limit.context.getString(R.string.hour));
                limitText.append(" ");
                limitText.append((remaining / 60000) % 60);
                limitText.append(limit.context.getString(R.string.minute));
                limitText.append(" ");
                limitText.append(remainingSeconds);
                limitText.append(limit.context.getString(R.string.second));
                // String.format is called with no arguments, so the assembled text itself serves
                // as the pattern.
                limitMessage = String.format(limitText.toString());
                limitMessageView.setText(limitMessage);

                Button buttonOK = (Button) alertDialog2.findViewById(R.id.start_watch_ad);
                // The watch button is reused as an OK button that only dismisses this notice.
                buttonOK.setText(android.R.string.ok);

                buttonOK.setOnClickListener(new DismissClickListener(alertDialog2, 1));
                return;
            case 1:
                ((OpenVPNClient) this.target).popupDialog.dismiss();
                return;
            default:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
        }
    }
}
