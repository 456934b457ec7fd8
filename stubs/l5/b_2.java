// Stand-in for Google Mobile Ads' RewardedAd (l5.b_2). A load reports "no fill" on the main thread,
// unless a test has called fillNext(): then that one load delivers an ad whose show d() reports shown,
// grants the reward and reports dismissed.
package l5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class b_2 {
    private static boolean fillNext;
    private c_2 callback;

    private b_2() {
    }

    /** Test hook: the next load delivers a rewarded ad. */
    public static void fillNext() {
        fillNext = true;
    }

    public static void b(Context context, String adUnitId, u4.e_2 request, e5.b_2 loadCallback) {
        final boolean filled = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.s(new b_2());
            } else {
                loadCallback.p(u4.j_2.noFill());
            }
        });
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity, OnRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.t();
            }
            rewardListener.onUserEarnedReward();
            if (callback != null) {
                callback.o();
            }
        });
    }
}
