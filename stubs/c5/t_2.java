// Stand-in for a Google Mobile Ads internal: default ad overlay (AdOverlay) (c5.t_2).
package c5;

import android.app.Activity;

import e6.ew;

public class t_2 implements ew {
    public t_2(Activity activity) {
    }
}
