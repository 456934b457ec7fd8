// Stand-in for a Google Mobile Ads internal: a component factory (e6.ma1).
package e6;

public class ma1 implements w92 {
    public ma1(o92 a, w92 b, w92 c, pb1 d, w92 e, w92 f) {
    }

    @Override
    public Object b() {
        return null;
    }
}
