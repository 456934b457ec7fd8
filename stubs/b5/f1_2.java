// Stand-in for a Google Mobile Ads internal: mobile-ads settings manager interface (b5.f1_2).
package b5;

public interface f1_2 {
}
