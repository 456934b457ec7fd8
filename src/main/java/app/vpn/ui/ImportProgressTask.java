/*
 * Runs on the main handler once per file stored by ImportFilesTask. It switches the progress panel
 * into progress mode: the bar becomes visible, the action view is hidden, and the loading title,
 * do-not-close message, percentage and "count/total file" label are set, all in material green.
 */
package app.vpn.ui;

import android.view.View;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.OpenVPNClient;

import progress.ProgressPanel;

public final class ImportProgressTask implements Runnable {
    public final OpenVPNClient client;
    public final int progress;
    public final int count;
    public final int total;

    public ImportProgressTask(OpenVPNClient client, int progress, int count, int total) {
        this.client = client;
        this.progress = progress;
        this.count = count;
        this.total = total;
    }

    public final void run() {
        OpenVPNClient client = this.client;
        int progress = this.progress;
        int total = this.total;
        ProgressPanel panel = client.progressPanel;
        // The update runs only when the action, percent and count views all exist; otherwise it is
        // dropped without any message. The bar, title and message views are not checked.
        if (panel.actionView != null && panel.percentView != null && panel.countView != null) {
            panel.progressBar.setVisibility(View.VISIBLE);
            panel.actionView.setVisibility(View.GONE);
            panel.progressBar.setProgress(progress);
            panel.titleView.setText(panel.context.getString(R.string.loading_process));
            panel.messageView.setText(panel.context.getString(R.string.not_close_app));
            panel.titleView.setTextColor(e0.a_2.b(panel.context, R.color.material_green));
            panel.messageView.setTextColor(e0.a_2.b(panel.context, R.color.material_green));
            panel.percentView.setText(progress + "%");
            panel.percentView.setTextColor(e0.a_2.b(panel.context, R.color.material_green));
            panel.countView.setTextColor(e0.a_2.b(panel.context, R.color.material_green));
            // For example, count 3 and total 10 show "3/10 " followed by the localized file
            // string.
            panel.countView.setText(count + "/" + total + " " + panel.context.getString(R.string.file));
        }
    }
}
