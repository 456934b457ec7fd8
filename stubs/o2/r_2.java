// Stand-in for Volley's com.android.volley.ServerError: any other non-2xx HTTP status.
package o2;

public final class r_2 extends t_2 {
    public r_2(l_2 response) {
        super(response);
    }
}
