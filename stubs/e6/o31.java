// Stand-in for a Google Mobile Ads internal: a component factory (e6.o31).
package e6;

public class o31 implements w92 {
    public o31(o92 a, o92 b, o92 c, w92 d, w92 e, w92 f, w92 g, w92 h, w92 i) {
    }

    @Override
    public Object b() {
        return new n31();
    }
}
