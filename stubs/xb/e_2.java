// Stand-in for OkHttp's okhttp3.internal.connection.RealCall and its AsyncCall (a_2), which does the
// GET over HttpURLConnection on the dispatcher's worker thread.
package xb;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import tb.t_2;
import tb.v_2;
import tb.w_2;
import tb.y_2;

public final class e_2 {
    public final AtomicBoolean A = new AtomicBoolean(false);
    /** callStackTrace, from Platform. */
    public Object B;
    public final t_2 u;
    public final v_2 v;
    public final boolean w;
    /** eventListener: no events are reported. */
    public final Object y = new Object();

    public e_2(t_2 client, v_2 request, boolean forWebSocket) {
        this.u = client;
        this.v = request;
        this.w = forWebSocket;
    }

    public final class a_2 implements Runnable {
        private final tb.e_2 callback;
        /** Calls to the same host, shared by every call to it. */
        public volatile AtomicInteger v = new AtomicInteger(0);

        public a_2(tb.e_2 callback) {
            this.callback = callback;
        }

        public String a() {
            return e_2.this.v.a.getHost();
        }

        @Override
        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) e_2.this.v.a.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(true);
                int code = connection.getResponseCode();
                InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                // With no error stream the body is null here; OkHttp hands Callback.onResponse a
                // non-null body.
                callback.a(new w_2(code, stream != null ? new y_2(connection, stream) : null));
            } catch (IOException e) {
                // The IOException is only logged; OkHttp's AsyncCall passes it to the callback's
                // onFailure.
                Log.i("OkHttp", "Callback failure for call to " + e_2.this.v.a, e);
            } finally {
                u.u.finished(this);
            }
        }
    }
}
