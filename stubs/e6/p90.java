// Stand-in for a Google Mobile Ads internal: a component factory (e6.p90).
package e6;

public class p90 implements w92 {
    public p90(w92 a, int b) {
    }

    @Override
    public Object b() {
        return new j31();
    }
}
