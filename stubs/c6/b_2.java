// Stand-in for Google Play services' ObjectWrapper (c6.b_2): a Binder holding one object; g0 unwraps.
package c6;

import android.os.Binder;

public class b_2<T> extends Binder implements a_2 {
    private final T value;

    public b_2(T value) {
        this.value = value;
    }

    public static Object g0(a_2 wrapper) {
        return wrapper == null ? null : ((b_2<?>) wrapper).value;
    }
}
