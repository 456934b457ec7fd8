// Stand-in for Google Mobile Ads' flag definitions (e6.mj): v4 the minimum client version for the full
// banner manager, x0 whether overlay content is dropped. Values are read through b5.r_2.
package e6;

public class mj {
    public static final mj v4 = new mj(0);
    public static final mj x0 = new mj(false);
    public Object value;

    private mj(Object value) {
        this.value = value;
    }
}
