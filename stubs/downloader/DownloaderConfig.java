// Stand-in for PRDownloader's com.downloader.internal.ComponentHolder: the settings a download runs with.
package downloader;

import httpclient.HttpClientImpl;

import storage.DownloadStore;

public final class DownloaderConfig {
    public static final DownloaderConfig instance = new DownloaderConfig();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent = "PRDownloader";
    public HttpClientImpl httpClient = new HttpClientImpl();
    public DownloadStore store = new DownloadStore();
}
