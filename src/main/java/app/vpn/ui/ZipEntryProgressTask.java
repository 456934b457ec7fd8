/*
 * Posted to the main handler by ImportFilesTask once per extracted entry. It passes the percentage
 * and the archive's entry count to the progress panel.
 */
package app.vpn.ui;

import java.util.Objects;

import net.alrolin.openvpn.OpenVPNClient;

public final class ZipEntryProgressTask implements Runnable {
    public final OpenVPNClient client;
    public final za.a_2 archive;
    public final int progress;

    public ZipEntryProgressTask(OpenVPNClient client, int progress, za.a_2 archive) {
        this.client = client;
        this.progress = progress;
        this.archive = archive;
    }

    public final void run() {
        OpenVPNClient client = this.client;
        int progress = this.progress;
        za.a_2 archive = this.archive;
        Objects.requireNonNull(client);
        try {
            // c() is read again here and can throw cb.a_2. In that case the trace is printed and
            // this update is skipped.
            client.progressPanel.updateProgress(progress, archive.c().size());
        }
        catch (cb.a_2 zipException) {
            zipException.printStackTrace();
        }
    }
}
