/*
 * Handles the reply to one row's status request started in SpinnerAdapter.bindView. Only replies
 * whose x is 200 to 299 and whose body text is not blank are passed on: a StatusUpdater carrying
 * the text, row position and row views is posted to the adapter's main-thread handler. The finally
 * block closes the response in every case.
 */
package app.spinner;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import tb.e_2;
import tb.w_2;
import tb.y_2;

/**
 * Reads a server status response and posts it to the main thread for display.
 */
public final class PingCallback implements e_2 {
    public final SpinnerAdapter adapter;
    public final int position;
    public final ImageView icon;
    public final TextView label;

    public PingCallback(SpinnerAdapter adapter, int position, ImageView icon, TextView label) {
        this.adapter = adapter;
        this.position = position;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void a(w_2 response) {
        try {
            if (!(200 <= response.x && response.x < 300)) {
                response.close();
                return;
            }
            y_2 body = response.A;
            String data = body != null ? body.j() : "";
            if (!data.trim().isEmpty()) {
                adapter.handler.post(new StatusUpdater(this, data, position, icon, label));
            }
        } catch (IOException e) {
            // A failure while reading the body is printed and swallowed, so the row keeps its gray
            // default line.
            e.printStackTrace();
        } finally {
            response.close();
        }
    }
}
