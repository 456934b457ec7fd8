// Stand-in for OkHttp's okhttp3.OkHttpClient: holds the dispatcher (u).
package tb;

public final class t_2 {
    public final l_2 u = new l_2();
}
