// Stand-in for a Google Mobile Ads internal: overlay type 2 (c5.e_2).
package c5;

import android.app.Activity;

import e6.ew;

public class e_2 implements ew {
    public e_2(Activity activity) {
    }
}
