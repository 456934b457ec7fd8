// Stand-in for Google Mobile Ads' InterstitialAd (e5.a_2). Every load reports a network error on the main
// thread, so no interstitial is ever held.
package e5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class a_2 {
    private c_2 callback;

    private a_2() {
    }

    public static void b(Context context, String adUnitId, u4.e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.p(u4.j_2.networkError()));
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.q(new u4.a_2(0, "Ad not loaded.", "com.google.android.gms.ads")));
        }
    }
}
