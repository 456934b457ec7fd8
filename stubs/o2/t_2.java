// Stand-in for Volley's com.android.volley.VolleyError: a failed request; u is the HTTP response, null when none came.
package o2;

public class t_2 extends Exception {
    public final l_2 u;

    public t_2(l_2 response) {
        super("HTTP status " + response.a);
        this.u = response;
    }

    public t_2(Throwable cause) {
        super(String.valueOf(cause), cause);
        this.u = null;
    }
}
