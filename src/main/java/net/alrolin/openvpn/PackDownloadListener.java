/*
 * Chains the pack downloads one file at a time. Each success queues the zip's import on one
 * background thread and starts the next download. The position is shared through the client's
 * downloadIndex. A failure stops the chain and shows why.
 */
package net.alrolin.openvpn;

import android.widget.Toast;

import app.vpn.ui.ImportFilesTask;

import com.supershark.appvpn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stores the client, file list and both keys as passed; the list is kept by reference.
 * It follows the pack download: each downloaded zip is imported (zipPassword is its password,
 * packVersion the pack version), then the next file is downloaded.
 */
public final class PackDownloadListener implements r3.a_2 {

    public final OpenVPNClient client;
    public final ArrayList fileEntries;

    public final String zipPassword;
    public final String packVersion;

    public PackDownloadListener(OpenVPNClient client,
               ArrayList fileEntries,
               String zipPassword,
               String packVersion) {
        this.client = client;
        this.fileEntries = fileEntries;
        this.zipPassword = zipPassword;
        this.packVersion = packVersion;
    }

    /** Imports run one after another, off the main thread. */
    public static final ExecutorService importer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "pack-import");
            thread.setDaemon(true);
            return thread;
        }
    });

    @Override
    public final void a() {
        // downloadIndex still points at the file that just finished, so it must be advanced only
        // after this lookup.
        OpenVPNClient.FileEntry entry = (OpenVPNClient.FileEntry) fileEntries.get(client.downloadIndex);
        File zip = new File(client.filesDir, entry.name + ".zip");
        importer.execute(new ImportFilesTask(client, zip, new File(client.getFilesDir(), "client.zip"), zipPassword, packVersion));
        client.downloadIndex++;
        // The chain ends after the last entry; with three entries, indexes 0, 1 and 2 are
        // downloaded and then nothing more is started.
        if (client.downloadIndex < fileEntries.size()) {
            client.downloadFile((OpenVPNClient.FileEntry) fileEntries.get(client.downloadIndex), this);
        }
    }

    @Override
    public final void b(r3.c_2 error) {
        client.progressPanel.reset();
        // A code of 0 is shown as a connection failure; any other code, say 404, is appended to
        // the server error text.
        String message = error.responseCode == 0 ? client.getString(R.string.no_connection_error)
                : client.getString(R.string.server_error) + "\nHTTP Status Code: " + error.responseCode;
        Toast.makeText(client, message, Toast.LENGTH_SHORT).show();
    }
}
