// Stand-in for a Google Mobile Ads internal: offline-utils service (e6.dy0). There is no ad server
// here, so there is nothing to post or ping.
package e6;

public class dy0 implements xv {
    @Override
    public void m2(c6.a_2 contextWrapper, String uri, String queryId) {
    }

    @Override
    public void f() {
    }
}
