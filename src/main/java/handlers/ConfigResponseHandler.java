/*
 * Takes the reply as a String. An empty reply shows the error_app toast and stops there. Any other
 * reply is parsed and passed to ConsentConfigLoader.saveConfig.
 */
package handlers;

import android.content.Context;
import android.widget.Toast;

import app.consent.ConsentConfigLoader;

import com.supershark.appvpn.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads config from the server: stored through the loader; an empty reply is reported.
 */
public final class ConfigResponseHandler implements o2.p_2.b_2 {
    public final ConsentConfigLoader loader;
    public final Context context;

    public ConfigResponseHandler(ConsentConfigLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public final void a(Object obj) {
        String response = (String) obj;
        if (response.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.error_app), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A reply that is not valid JSON is only printed to the stack trace. The user sees
            // nothing, and saveConfig is not called.
            loader.saveConfig(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
