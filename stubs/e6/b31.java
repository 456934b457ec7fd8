// Stand-in for a Google Mobile Ads internal: app-open ad manager (e6.b31).
package e6;

import android.content.Context;

import b5.d4_2;
import b5.l0_2;

public class b31 implements l0_2 {
    public b31(Context context, d4_2 adSize, String adUnitId, qa1 requestComponent, j31 config, i20 versionInfo, hr0 scope) {
    }
}
