// Stand-in for a Google Mobile Ads internal: a component factory (e6.pb1).
package e6;

public class pb1 implements w92 {
    public pb1(o92 a, w92 b, w92 c) {
    }

    @Override
    public Object b() {
        return null;
    }
}
