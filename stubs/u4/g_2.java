// Stand-in for Google Mobile Ads' AdView (u4.g_2). No ad network can be reached here, so every load
// b() fails with a network error and the view stays empty; the app sets no ad listener to hear of it.
package u4;

import android.content.Context;

public class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    /**
     * Empty body: no request is made and no listener is called.
     */
    public void b(e_2 request) {
    }
}
