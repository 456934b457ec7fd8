// Stand-in for a Google Mobile Ads internal: ad-loader component builder (e6.a90); b() builds the
// component, whose provider h gives the ad-loader product.
package e6;

import android.content.Context;

public class a90 {
    public String d;
    public final w92 h = lc1::new;

    public void a(Context context) {
    }

    public a90 b() {
        return this;
    }
}
