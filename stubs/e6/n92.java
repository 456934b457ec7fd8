// Stand-in for a Google Mobile Ads internal: double-check provider (e6.n92), builds once and caches.
package e6;

public class n92 implements w92 {
    private final w92 delegate;
    private boolean built;
    private Object value;

    private n92(w92 delegate) {
        this.delegate = delegate;
    }

    public static w92 c(w92 delegate) {
        return new n92(delegate);
    }

    @Override
    public synchronized Object b() {
        if (!built) {
            value = delegate.b();
            built = true;
        }
        return value;
    }
}
