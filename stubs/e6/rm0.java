// Stand-in for a Google Mobile Ads internal: native-ad view delegate over two layouts (e6.rm0).
package e6;

import android.widget.FrameLayout;

public class rm0 implements om {
    public rm0(FrameLayout layout, FrameLayout overlayLayout) {
    }
}
