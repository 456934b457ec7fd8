// Stand-in for PRDownloader's com.downloader.OnProgressListener (the app's one listener is empty).
package r3;

public interface b_2 {
}
