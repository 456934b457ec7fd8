// Stand-in for Google Mobile Ads' AdSize (u4.f): BANNER (i), INVALID (q), the adaptive flag d.
package u4;

public class f {
    public static final f i = new f(320, 50);
    public static final f q = new f(0, 0);
    public boolean d;

    /**
     * Width and height are dropped, unlike AdSize, which reports them.
     */
    public f(int width, int height) {
    }
}
