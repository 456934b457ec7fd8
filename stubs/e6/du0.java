// Stand-in for a Google Mobile Ads internal: a component factory (e6.du0).
package e6;

public class du0 implements w92 {
    public du0(w92 a, o92 b, o92 c, w92 d, w92 e, w92 f, w92 g, int h) {
    }

    @Override
    public Object b() {
        return new oa1();
    }
}
