// Stand-in for a Google Mobile Ads internal: a component factory (e6.hh0).
package e6;

public class hh0 implements w92 {
    public hh0(w92 a, int b) {
    }

    @Override
    public Object b() {
        return null;
    }
}
