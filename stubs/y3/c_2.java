// Stand-in for PRDownloader's com.downloader.request.DownloadRequestBuilder: url, dirPath, fileName.
package y3;

public final class c_2 {
    public final String a;
    public final String b;
    public final String c;

    public c_2(String url, String dirPath, String fileName) {
        this.a = url;
        this.b = dirPath;
        this.c = fileName;
    }
}
