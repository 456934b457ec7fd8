// Stand-in for the UMP consent SDK's delegating provider, wired after construction.
package consentsdk;

public class DelegatingProvider implements Provider {
    public Provider delegate;

    @Override
    public Object provide() {
        return delegate.provide();
    }
}
