// Stand-in for Google Mobile Ads' BaseAdView (u4.i_2): an empty view; destroy a(), pause c(), resume d().
package u4;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    /**
     * Empty, as are c() and d(); BaseAdView destroys, pauses and resumes its ad.
     */
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
