// Stand-in for Volley's com.android.volley.NetworkResponse: status code (a) and body bytes (b).
package o2;

public final class l_2 {
    public final int a;
    public final byte[] b;

    public l_2(int statusCode, byte[] data) {
        this.a = statusCode;
        this.b = data;
    }
}
