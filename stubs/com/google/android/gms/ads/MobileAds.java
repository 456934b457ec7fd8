// Stand-in for Google Mobile Ads' MobileAds: initialisation only reports completion to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void a(Context context, z4.c_2 listener) {
        // Posts the callback only; no SDK start-up.
        new Handler(Looper.getMainLooper()).post(listener::a);
    }

    public static void initialize(Context context, z4.c_2 listener) {
        a(context, listener);
    }
}
