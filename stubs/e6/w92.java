// Stand-in for a Google Mobile Ads internal: the dependency-injection Provider (e6.w92).
package e6;

public interface w92 {
    Object b();
}
