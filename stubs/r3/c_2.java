// Stand-in for PRDownloader's com.downloader.Error: responseCode is the HTTP status of a server error,
// 0 when no HTTP response came (connection error).
package r3;

public final class c_2 extends Exception {
    public final int responseCode;

    public c_2(int responseCode, String message, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
    }
}
