// Stand-in for Volley's com.android.volley.AuthFailureError: HTTP 401 or 403.
package o2;

public final class a_2 extends t_2 {
    public a_2(l_2 response) {
        super(response);
    }
}
