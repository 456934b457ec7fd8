/*
 * Handles the prosim lookup's String response for a SharkVpnAbout screen. When a refresh is
 * pending, meaning getRefreshCheck() is 1, it first shows the ad if it is ready. It then stores
 * the parsed JSON under prosim and redraws the last-update text and the dtac, true and ais
 * messages. A pending refresh is cleared on success and announced with a toast, the notification
 * sound and vibration. Empty or malformed responses only show an error_prosim toast.
 */
package app.vpn.ui;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import com.supershark.appvpn.R;

import util.StringUtils;

import net.alrolin.openvpn.SharkVpnAbout;
import net.alrolin.openvpn.notification.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProsimResponseHandler implements o2.p_2.b_2, NotificationHelper.Listener {
    public final g.h_2 about;

    @Override
    public final void a(Object result) {
        SharkVpnAbout activity = (SharkVpnAbout) this.about;
        String response = (String) result;
        // The flag is checked before the response is examined, so the ad shows even when the
        // response is empty or fails to parse.
        if (activity.prefs.getRefreshCheck() == 1 && activity.adController != null && activity.adController.isReady()) {
            activity.adController.show();
        }
        if (response.isEmpty()) {
            Toast.makeText(activity.getApplicationContext(),
                    StringUtils.newBuilder("").append(activity.getString(R.string.error_prosim)).toString(), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject json = new JSONObject(response);
                // json.toString() serialises the parsed object again, so the stored text can
                // differ from the raw response in whitespace and key order.
                activity.prefs.putString("prosim", json.toString());
                if (activity.prefs.getRefreshCheck() == 1) {
                    // Setting prosim_refresh_check to 0 means the toast, sound and vibration
                    // happen once per requested refresh, and a parse failure leaves the flag at 1.
                    SharedPreferences.Editor editor = activity.prefs.prefs.edit();
                    editor.putInt("prosim_refresh_check", 0);
                    editor.apply();
                    Toast.makeText(activity.getApplicationContext(), "" + activity.getString(R.string.build_on), Toast.LENGTH_SHORT).show();
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(activity.getApplicationContext(), notification);
                    if (ringtone != null) {
                        ringtone.play();
                    }
                    ((Vibrator) activity.getSystemService("vibrator")).vibrate(new long[]{0L, 100L, 200L, 100L}, -1);
                }
                activity.showLastUpdate();
                activity.showDtacMessage();
                activity.showTrueMessage();
                activity.showAisMessage();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_prosim), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ProsimResponseHandler(g.h_2 about) {
        this.about = about;
    }
}
