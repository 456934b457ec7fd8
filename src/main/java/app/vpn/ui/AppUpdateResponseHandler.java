/*
 * Takes the server's update reply as a String and logs it under the tag Response. An empty reply
 * shows the error_app toast. Any other reply is parsed as JSON and handed to
 * AppUpdateChecker.checkUpdate.
 */
package app.vpn.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.supershark.appvpn.R;

import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateResponseHandler implements o2.p_2.b_2 {
    public final AppUpdateChecker owner;
    public final Activity activity;

    @Override
    public final void a(Object result) {
        AppUpdateChecker owner = this.owner;
        Context context = this.activity;
        String response = (String) result;
        Log.d("Response", response);
        // An empty body gets the toast. A body that fails to parse is only printed to the stack
        // trace, and no toast is shown.
        if (response.isEmpty()) {
            Toast.makeText(context, StringUtils.newBuilder("").append(context.getString(R.string.error_app)).toString(), Toast.LENGTH_SHORT).show();
        } else {
            try {
                owner.checkUpdate(new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public AppUpdateResponseHandler(AppUpdateChecker owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }
}
