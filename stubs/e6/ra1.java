// Stand-in for a Google Mobile Ads internal: a component factory (e6.ra1).
package e6;

public class ra1 implements w92 {
    public ra1(o92 a, w92 b, o92 c, w92 d, w92 e, w92 f, w92 g) {
    }

    @Override
    public Object b() {
        return new qa1();
    }
}
