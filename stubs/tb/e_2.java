// Stand-in for OkHttp's okhttp3.Callback: gets the response on the dispatcher's worker thread.
package tb;

public interface e_2 {
    void a(w_2 response);
}
