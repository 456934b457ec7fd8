// Stand-in for OkHttp's okhttp3.internal.platform.Platform: get() (b) and getStackTraceForCloseable (g).
package bc;

public class h_2 {
    public static final a_2 a_4 = new a_2();
    public static final h_2 b = new h_2();

    /** No call stack is kept for leaked responses. */
    public Object g() {
        return null;
    }

    /** Platform.Companion. */
    public static final class a_2 {
    }
}
