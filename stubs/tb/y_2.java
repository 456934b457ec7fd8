// Stand-in for OkHttp's okhttp3.ResponseBody over an HttpURLConnection stream.
package tb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public final class y_2 {
    private final HttpURLConnection connection;
    private final InputStream stream;
    private boolean closed;

    public y_2(HttpURLConnection connection, InputStream stream) {
        this.connection = connection;
        this.stream = stream;
    }

    /** ResponseBody.string(): the whole body as UTF-8, then closes. */
    public String j() throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, unlike OkHttp, which honours a byte-order mark or the
            // Content-Type charset first.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            close();
        }
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        connection.disconnect();
    }
}
