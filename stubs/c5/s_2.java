// Stand-in for a Google Mobile Ads internal: overlay type 1 (c5.s_2).
package c5;

import android.app.Activity;

import e6.ew;

public class s_2 implements ew {
    public s_2(Activity activity) {
    }
}
