// Stand-in for PRDownloader's com.downloader.OnDownloadListener: called once, on the main thread.
package r3;

public interface a_2 {
    /** onDownloadComplete: the file is at dirPath/fileName. */
    void a();

    /** onError: the download failed; see c_2 for the HTTP status. */
    void b(c_2 error);
}
