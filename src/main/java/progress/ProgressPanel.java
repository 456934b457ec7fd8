/*
 * Builds its own dialog in code: title, message, a 0 to 100 horizontal bar, percent and count
 * lines, and a hidden OK button. The caller feeds updateProgress while entries are extracted. On
 * failure it calls reset to swap the bar for OK. hide closes the dialog at once.
 */
package progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The panel shown while a profile pack is downloaded, extracted and imported. The OK button
 * (actionView) only appears once the work has stopped on an error.
 */
public final class ProgressPanel {
    public final Context context;
    public final Dialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final TextView percentView;
    public final TextView countView;
    public final View actionView;

    /**
     * The constructor shows the dialog itself, so building a panel makes it visible; views are
     * created here, so construct it on the main thread.
     */
    public ProgressPanel(OpenVPNClient client) {
        this.context = client;
        LinearLayout layout = new LinearLayout(client);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        titleView = new TextView(client);
        titleView.setText(R.string.loading_process);
        messageView = new TextView(client);
        messageView.setText(R.string.not_close_app);
        progressBar = new ProgressBar(client, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(client);
        countView = new TextView(client);
        Button okButton = new Button(client);
        okButton.setText(android.R.string.ok);
        // Hidden until reset, so the panel cannot be closed with OK while work runs.
        okButton.setVisibility(View.GONE);
        actionView = okButton;
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(progressBar);
        layout.addView(percentView);
        layout.addView(countView);
        layout.addView(actionView);
        dialog = new Dialog(client);
        dialog.setContentView(layout);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Extraction progress: percent done of total archive entries.
     */
    public final void updateProgress(int percent, int total) {
        // Touches the views directly, unlike reset, so call it on the main thread.
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
        // percent is rounded down, so the count rounds up again (exact up to 100 entries)
        countView.setText((int) Math.ceil(percent * total / 100.0) + "/" + total + " " + context.getString(R.string.file));
    }

    /**
     * The work stopped: the bar goes and OK closes the panel. Safe to call from a worker thread.
     */
    public final void reset() {
        // A new Handler on the main looper moves the view changes onto the main thread, whichever
        // thread calls.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                actionView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void hide() {
        // Closes the panel whether or not reset ran.
        dialog.dismiss();
    }
}
