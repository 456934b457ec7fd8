// Stand-in for Volley's com.android.volley.toolbox.Volley: newRequestQueue(Context).
package p2;

import android.content.Context;

import o2.o_2;

public final class k_2 {
    public static o_2 a(Context context) {
        return new o_2();
    }
}
