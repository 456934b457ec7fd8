/*
 * Runs on the adapter's main-thread handler once PingCallback has a non-blank body. It parses the
 * body as JSON objects and turns each object's active, limite, speed and check fields into a
 * status line and a color. The resulting ColoredLabel is stored in the adapter's statusMap under
 * the row position, then painted onto the image and text views captured when the request was made.
 * Later binds of that position reuse the stored label instead of requesting again.
 */
package app.spinner;

import android.widget.ImageView;
import android.widget.TextView;

import com.supershark.appvpn.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the UI with server status information.
 * Parses JSON response and updates ImageView/TextView with device count.
 */
public final class StatusUpdater implements Runnable {
    /**
     * Gives access to the adapter whose context, statusMap and showStatus are used below.
     */
    public final PingCallback owner;
    public final String body;
    public final int position;
    public final ImageView image;
    public final TextView text;

    public StatusUpdater(PingCallback owner, String body, int position, ImageView image, TextView text) {
        this.owner = owner;
        this.body = body;
        this.position = position;
        this.image = image;
        this.text = text;
    }

    @Override
    public final void run() {
        SpinnerAdapter adapter = owner.adapter;
        String body = this.body;
        int position = this.position;
        ImageView image = this.image;
        TextView text = this.text;

        try {
            // The brackets let the body be a single object or several comma-separated ones; a
            // single object becomes a one-element array.
            JSONArray jsonArray = new JSONArray("[" + body + "]");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString and getBoolean throw JSONException when a key is absent. That ends the
                // loop but keeps whatever earlier objects already stored.
                String active = jsonObject.getString("active");
                String limit = jsonObject.getString("limite");
                String speed = jsonObject.getString("speed");
                String online;
                int color;

                boolean isActive = jsonObject.getBoolean("check");
                if (isActive) {
                    online = String.format(Locale.ENGLISH, adapter.context.getString(R.string.active_device), active, limit, speed);
                    // activeNonNumeric ends true when active is not numeric; limit is only parsed when
                    // active is numeric.
                    boolean activeNonNumeric;
                    try {
                        Integer.parseInt(active);
                        activeNonNumeric = false;
                    } catch (NumberFormatException nfe) {
                        activeNonNumeric = true;
                    }
                    // Starts true and becomes false only when both active and limit parse as int.
                    boolean notBothNumeric = true;
                    if (!activeNonNumeric) {
                        try {
                            Integer.parseInt(limit);
                            notBothNumeric = false;
                        } catch (NumberFormatException nfe) {
                            notBothNumeric = true;
                        }
                    }
                    if (!notBothNumeric) {
                        int activeVal = Integer.parseInt(active);
                        int limitVal = Integer.parseInt(limit);
                        // Example with limite 10, where limitVal / 2 is 5 by integer division.
                        // Active 0 is gray; 2 to 5 is green; 6 to 9 is orange; 10 or more is red.
                        // Active 1 fails every test and falls to the final green branch.
                        if (activeVal == 0) {
                            color = e0.a_2.b(adapter.context, R.color.colorGray);
                        } else if (activeVal > 1 && activeVal <= limitVal / 2) {
                            color = e0.a_2.b(adapter.context, R.color.material_green);
                        } else if (activeVal > limitVal / 2 && activeVal < limitVal) {
                            color = e0.a_2.b(adapter.context, R.color.material_orange_dark);
                        } else if (activeVal >= limitVal) {
                            color = e0.a_2.b(adapter.context, R.color.material_red);
                        } else {
                            color = e0.a_2.b(adapter.context, R.color.material_green);
                        }
                        adapter.statusMap.put(position, new ColoredLabel(online, color));
                    } else {
                        // If active or limite is not numeric, the formatted line is still shown,
                        // in light blue.
                        color = e0.a_2.b(adapter.context, R.color.material_light_blue);
                        adapter.statusMap.put(position, new ColoredLabel(online, color));
                    }
                } else {
                    // When check is false, only speed is shown, and always in green.
                    online = String.format(Locale.ENGLISH, adapter.context.getString(R.string.status_online), speed);
                    color = e0.a_2.b(adapter.context, R.color.material_green);
                    adapter.statusMap.put(position, new ColoredLabel(online, color));
                }
                // Each object overwrites this position's entry, so with several objects the last
                // one is what stays cached.
                if (adapter.statusMap.containsKey(position)) {
                    ColoredLabel colored = adapter.statusMap.get(position);
                    if (colored != null) {
                        adapter.showStatus(image, text, colored.text, colored.color);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed body is printed and dropped. If this happens before any put, nothing is
            // cached, and the next bind of this row requests again.
            e.printStackTrace();
        }
    }
}
