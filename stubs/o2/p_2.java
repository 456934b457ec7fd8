// Stand-in for Volley's com.android.volley.Response: the listener interfaces a request reports to.
package o2;

public final class p_2 {
    /** Response.ErrorListener: called once, on the main thread, when the request fails. */
    public interface a_2 {
        void a(t_2 error);
    }

    /** Response.Listener: called once, on the main thread, with the response body. */
    public interface b_2 {
        void a(Object response);
    }
}
