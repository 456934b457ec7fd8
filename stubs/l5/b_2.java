// Stand-in for Google Mobile Ads' RewardedAd (l5.b_2). No ad network can be reached here, so a load
// reports a network error (code 2) on the main thread. Only a test's own call changes the next load:
// noFillNext() makes it report "no fill" (code 3); fillNext() makes it deliver an ad whose show d()
// reports shown, grants the reward and reports dismissed.
package l5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public class b_2 {
    private static boolean fillNext;
    private static boolean noFillNext;
    private c_2 callback;

    private b_2() {
    }

    /** Test hook: the next load delivers a rewarded ad. */
    public static void fillNext() {
        fillNext = true;
    }

    /** Test hook: the next load reports "no fill". */
    public static void noFillNext() {
        noFillNext = true;
    }

    /**
     * The context, ad unit and request are ignored; RewardedAd.load asks the network for an ad for
     * that unit.
     */
    public static void b(Context context, String adUnitId, u4.e_2 request, e5.b_2 loadCallback) {
        final boolean filled = fillNext;
        final boolean noFill = noFillNext;
        fillNext = false;
        noFillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.s(new b_2());
            } else {
                loadCallback.p(noFill ? u4.j_2.noFill() : u4.j_2.networkError());
            }
        });
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored; RewardedAd.show opens its full-screen ad from it.
     */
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
