// Stand-in for Google Mobile Ads' MobileAds settings singleton (b5.t2_2): lock e, initialisation state f
// (never set here), request configuration g.
package b5;

public class t2_2 {
    private static final t2_2 instance = new t2_2();
    public final Object e = new Object();
    public Object f;
    public u4.n_2 g;

    public static t2_2 c() {
        return instance;
    }
}
