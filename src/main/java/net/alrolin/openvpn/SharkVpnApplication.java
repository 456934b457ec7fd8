/*
 * Initialises the ads SDK at startup and shows an app-open ad when the onMoveToForeGround handler,
 * annotated for ON_START, runs. The application registers itself for activity lifecycle callbacks
 * and remembers the most recently started activity as the place to show the ad. AppOpenAdManager
 * holds at most one loaded ad, together with its load time and flags for loading and showing. A
 * request to show either displays a fresh ad, or runs the callback at once and starts loading one.
 * After the ad is dismissed or fails to show, the manager clears it, runs the callback and loads a
 * replacement.
 */
package net.alrolin.openvpn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.t_2;

import callback.ForegroundAdCallback;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;

import app.vpn.ui.AppOpenInitListener;

import config.AppConfig;

import secure.SecurePrefs;

import u4.j_2;

public class SharkVpnApplication extends Application implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

    /**
     * Not updated while an ad is showing, so it keeps pointing at the activity that was current
     * when the ad began.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenManager;
    public SecurePrefs prefs;

    public interface AdCallback {
        void onComplete();}

    public final class AppOpenAdManager {
        public w4.a_2 appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        public final void loadAd(Context context) {

            // The ad unit id comes from prefs, with a default from AppConfig. It is read before
            // the guard below, so it is read even when no load happens.
            String adUnitId = prefs.getString(AppConfig.open_app(), AppConfig.open_app_value());
            // Stops duplicate concurrent loads and any reload while an ad within its four-hour
            // window is still held.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            u4.e_2 request = new u4.e_2(new u4.e_2.a_2());
            w4.a_2.b(context, adUnitId, request, new w4.a_2.a_3() {
                @Override
                public void s(Object loadedAd) {

                    appOpenAd = (w4.a_2) loadedAd;
                    isLoadingAd = false;
                    // Recorded so that isAdAvailable can expire the ad.
                    loadTime = (new Date()).getTime();
                    Log.d("AppOpenManager", "onAdLoaded: ");

                }

                @Override
                public void p(j_2 loadAdError) {
                    // Clearing the flag lets the next loadAd call retry. Any ad already held is
                    // left as it was.
                    isLoadingAd = false;
                    Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.b);
                }

            });
        }

        // An ad counts as available for four hours after it was loaded
        public final boolean isAdAvailable() {
            // For example, an ad loaded at time t is available up to t + 14,399,999 ms and not
            // available from t + 14,400,000 ms.
            return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
        }

        /**
         * Show the ad if one isn't already showing.
         */
        public final void showAdIfAvailable(final Activity activity, final AdCallback adCallback) {
            // If the app open ad is already showing, do not show the ad again.

            if (isShowingAd) {
                Log.d("AppOpenManager", "showAdIfAvailable: is ready showing...");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenManager", "showAdIfAvailable: not showing...");
                // The callback runs before the load starts, so the caller does not wait on a load
                // that may never succeed.
                adCallback.onComplete();

                loadAd(activity);
                return;
            }

            appOpenAd.c(new androidx.activity.result.c_2() {
                @Override
                public void o() {
                    Log.d("AppOpenManager", "onAdDismissedFullScreenContent: ");
                    // Cleared so a shown ad is never shown again and so the following loadAd
                    // passes its availability guard.
                    appOpenAd = null;
                    isShowingAd = false;

                    adCallback.onComplete();

                    loadAd(activity);
                }

                @Override
                public void q(u4.a_2 adError) {
                    Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.b);

                    appOpenAd = null;
                    isShowingAd = false;
                    adCallback.onComplete();

                    loadAd(activity);
                }

                @Override
                public void t() {
                    Log.d("AppOpenManager", "onAdShowedFullScreenContent: ");
                }

                @Override
                public void r() {
                    Log.d("AppOpenManager", "onAdImpression: ");
                }

                @Override
                public void n() {
                    Log.d("AppOpenManager", "onAdClicked: ");
                }
            });

            // Set here and cleared only by the dismissed and failed handlers above. While it is
            // set, this method returns at once and onActivityStarted leaves currentActivity alone.
            isShowingAd = true;

            appOpenAd.d(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("AppOpenManager", "onActivityStarted: ");

        if (!appOpenManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeGround() {
        // Uses whatever activity last started; ForegroundAdCallback.INSTANCE is run when no ad is
        // shown or when the ad closes.
        appOpenManager.showAdIfAvailable(currentActivity, ForegroundAdCallback.INSTANCE);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("AppOpenManager", "onActivityCreated: ");

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("AppOpenManager", "onActivityResumed: ");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("AppOpenManager", "onActivityStopped: ");

    }
    public void onActivityPaused(Activity activity) {
        Log.d("AppOpenManager", "onActivityPaused: ");

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("AppOpenManager", "onActivityDestroyed: ");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("AppOpenManager", "onActivitySaveInstanceState: ");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new SecurePrefs(this);
        new SecurePrefs(this);
        registerActivityLifecycleCallbacks(this);

        MobileAds.initialize(this, AppOpenInitListener.INSTANCE);
        t_2.C.z.a(this);
        // Created last in onCreate; both onActivityStarted and onMoveToForeGround dereference it.
        appOpenManager = new AppOpenAdManager();
    }
}
