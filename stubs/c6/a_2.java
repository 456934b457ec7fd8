// Stand-in for Google Play services' IObjectWrapper (c6.a_2) and its Stub (a_3): f0 is asInterface.
package c6;

import android.os.IBinder;

public interface a_2 {
    class a_3 {
        public static a_2 f0(IBinder binder) {
            // Casts; no binder proxy.
            return (a_2) binder;
        }
    }
}
