// Stand-in for OkHttp's okhttp3.Response: status code (x) and body (A).
package tb;

public final class w_2 {
    public final int x;
    public final y_2 A;

    public w_2(int code, y_2 body) {
        this.x = code;
        this.A = body;
    }

    public void close() {
        // A null body is skipped here; OkHttp's close throws IllegalStateException.
        if (A != null) {
            A.close();
        }
    }
}
