/*
 * Click handler that starts downloading a list of server files if the device is online. It checks
 * connectivity, shows a toast when offline and dismisses the dialog in both cases. When connected,
 * it gives the client a new progress panel, resets the download index to 0, sets up the shared
 * DownloaderConfig singleton and initializes the downloader. It then requests the first entry, and
 * a PackDownloadListener is handed the list, the zip password and the pack version.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.supershark.appvpn.R;

import downloader.DownloaderConfig;
import downloader.DownloaderInitializer;

import httpclient.HttpClientImpl;

import java.util.ArrayList;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.PackDownloadListener;

import progress.ProgressPanel;

import storage.DownloadStore;

public final class DownloadClickListener implements View.OnClickListener {
    public final OpenVPNClient client;
    public final Dialog dialog;
    public final String zipPassword;
    public final String packVersion;
    public final ArrayList servers;

    public DownloadClickListener(OpenVPNClient client, Dialog dialog, String zipPassword, String packVersion, ArrayList servers) {
        this.client = client;
        this.dialog = dialog;
        this.zipPassword = zipPassword;
        this.packVersion = packVersion;
        this.servers = servers;
    }

    @Override
    public final void onClick(View view) {
        OpenVPNClient client = this.client;
        Dialog dialog = this.dialog;
        String zipPassword = this.zipPassword;
        String packVersion = this.packVersion;
        ArrayList<OpenVPNClient.FileEntry> servers = this.servers;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) client.getSystemService("connectivity")).getActiveNetworkInfo();
        // The device counts as online only when an active network exists and reports both
        // connected and available; a null NetworkInfo means offline.
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (!connected) {
            Toast.makeText(client, client.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
        if (connected) {
            client.progressPanel = new ProgressPanel(client);
            // The first file is read as servers.get(client.downloadIndex), so the index must be 0
            // here. The list must be non-empty, because an empty one makes get throw
            // IndexOutOfBoundsException.
            client.downloadIndex = 0;
            HttpClientImpl httpClient = new HttpClientImpl();
            // The singleton's timeouts, user agent, HttpClientImpl and DownloadStore are set
            // before DownloaderInitializer.initialize() and before the first download request.
            DownloaderConfig config = DownloaderConfig.instance;
            config.readTimeout = 20000;
            config.connectTimeout = 20000;
            config.userAgent = "PRDownloader";
            config.httpClient = httpClient;
            config.store = new DownloadStore();
            DownloaderInitializer.initialize();
            client.downloadFile(servers.get(client.downloadIndex), new PackDownloadListener(client, servers, zipPassword, packVersion));
        }
    }
}
