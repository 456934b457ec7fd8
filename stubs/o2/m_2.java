// Stand-in for Volley's com.android.volley.NoConnectionError: no connection could be made.
package o2;

public final class m_2 extends k_2 {
    public m_2(Throwable cause) {
        super(cause);
    }
}
