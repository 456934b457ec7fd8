// Stand-in for a Google Mobile Ads internal used by the app as a network gate (e6.ug0): ready when the
// active network is connected and available.
package e6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ug0 {
    private final Context context;

    public ug0(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return isReady();
    }

    public boolean isReady() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }
}
