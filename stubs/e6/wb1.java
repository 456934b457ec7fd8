// Stand-in for a Google Mobile Ads internal: a component factory (e6.wb1).
package e6;

public class wb1 implements w92 {
    public wb1(o92 a, w92 b, w92 c, w92 d, w92 e) {
    }

    @Override
    public Object b() {
        return null;
    }
}
