// Stand-in for a Google Mobile Ads internal: offline-utils service (e6.xv): m2 posts an offline
// notification, f sends offline pings.
package e6;

public interface xv {
    void m2(c6.a_2 contextWrapper, String uri, String queryId);

    void f();
}
