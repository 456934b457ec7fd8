// Stand-in for Volley's com.android.volley.NetworkError: an I/O failure while talking to the server.
package o2;

public class k_2 extends t_2 {
    public k_2(Throwable cause) {
        super(cause);
    }
}
