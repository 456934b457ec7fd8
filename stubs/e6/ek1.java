// Stand-in for a Google Mobile Ads internal: ad-size helper (e6.ek1).
package e6;

public class ek1 {
}
