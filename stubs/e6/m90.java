// Stand-in for a Google Mobile Ads internal: mobile-ads settings manager (e6.m90).
package e6;

public class m90 implements b5.f1_2 {
}
