// Stand-in for a Google Mobile Ads internal: interstitial ad manager (e6.n31).
package e6;

public class n31 implements b5.l0_2 {
}
