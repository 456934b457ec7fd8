// Stand-in for a Google Mobile Ads internal: overlay type 5 (c5.c_2).
package c5;

import android.app.Activity;

import e6.ew;

public class c_2 implements ew {
    public c_2(Activity activity) {
    }
}
