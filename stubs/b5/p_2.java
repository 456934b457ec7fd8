// Stand-in for Google Mobile Ads' client-side entry point (b5.p_2): f is the singleton, b gives the
// offline-utils service, here one that does nothing.
package b5;

import android.content.Context;

import e6.dy0;
import e6.et;
import e6.xv;

public class p_2 {
    public static final p_2 f = new p_2();
    public final Services b = new Services();

    public static class Services {
        public xv a(Context context, et adapterCreator) {
            return new dy0();
        }
    }
}
