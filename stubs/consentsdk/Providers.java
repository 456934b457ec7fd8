// Stand-in for the UMP consent SDK's provider helpers: memoize builds once and caches.
package consentsdk;

public class Providers {
    public static Provider memoize(Provider provider) {
        Object[] cache = new Object[1];
        return () -> {
            synchronized (cache) {
                if (cache[0] == null) {
                    cache[0] = provider.provide();
                }
                return cache[0];
            }
        };
    }
}
