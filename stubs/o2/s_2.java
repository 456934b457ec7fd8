// Stand-in for Volley's com.android.volley.TimeoutError: the server did not answer in time.
package o2;

public final class s_2 extends t_2 {
    public s_2(Throwable cause) {
        super(cause);
    }
}
