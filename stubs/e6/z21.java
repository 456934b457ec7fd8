// Stand-in for a Google Mobile Ads internal: ad-loader builder (e6.z21).
package e6;

import android.content.Context;

public class z21 implements b5.g0_2 {
    public z21(j70 component, Context context, String adUnitId) {
    }
}
