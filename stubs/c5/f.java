// Stand-in for a Google Mobile Ads internal: overlay type 3 (c5.f).
package c5;

import android.app.Activity;

import e6.ew;

public class f implements ew {
    public f(Activity activity) {
    }
}
