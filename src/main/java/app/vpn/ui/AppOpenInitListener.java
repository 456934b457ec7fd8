/*
 * Single shared callback whose a() only writes a debug line under the AppOpenManager tag.
 */
package app.vpn.ui;

import android.util.Log;

public final class AppOpenInitListener implements z4.c_2 {
    public static final AppOpenInitListener INSTANCE = new AppOpenInitListener();

    @Override
    public final void a() {
        Log.d("AppOpenManager", "onInitializationComplete: ");
    }
}
