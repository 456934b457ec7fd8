// Stand-in for a Google Mobile Ads internal: instance factory (e6.p92), wraps an object in a provider.
package e6;

public class p92 {
    public static o92 a(Object instance) {
        return new o92(instance);
    }
}
