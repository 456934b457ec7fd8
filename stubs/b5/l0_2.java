// Stand-in for a Google Mobile Ads internal: ad-manager interface (IAdManager) (b5.l0_2).
package b5;

public interface l0_2 {
}
