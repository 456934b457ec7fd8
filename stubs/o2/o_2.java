// Stand-in for Volley's com.android.volley.RequestQueue: runs each request on a shared background pool
// and delivers its result to the listeners on the main looper.
package o2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import p2.i_2;

public final class o_2 {
    // One pool for every queue: the app makes a new queue for each request.
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "volley-request");
        thread.setDaemon(true);
        return thread;
    });

    public i_2 a(i_2 request) {
        POOL.execute(() -> {
            String body = null;
            t_2 error = null;
            try {
                body = request.perform();
            } catch (t_2 e) {
                error = e;
            }
            String response = body;
            t_2 failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    request.errorListener.a(failure);
                } else {
                    request.listener.a(response);
                }
            });
        });
        return request;
    }
}
