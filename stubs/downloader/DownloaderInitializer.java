// Stand-in for PRDownloader's com.downloader.PRDownloader.initialize: makes the queue and the pool.
package downloader;

public final class DownloaderInitializer {
    public static void initialize() {
        w3.b_2.a();
        s3.a_2.a();
    }
}
