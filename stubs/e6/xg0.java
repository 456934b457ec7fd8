// Stand-in for a Google Mobile Ads internal: a component factory (e6.xg0).
package e6;

public class xg0 implements w92 {
    public xg0(w92 a, int b) {
    }

    @Override
    public Object b() {
        return null;
    }
}
