// Stand-in for Google Mobile Ads' AppOpenAd (w4.a_2) and its load callback (a_3). Every load reports a network
// error on the main thread; the context is not touched (it may be null).
package w4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class a_2 {
    private c_2 callback;

    private a_2() {
    }

    public static abstract class a_3 extends e5.b_2 {
    }

    public static void b(Context context, String adUnitId, u4.e_2 request, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.p(u4.j_2.networkError()));
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.q(new u4.a_2(0, "Ad not loaded.", "com.google.android.gms.ads")));
        }
    }
}
