// Stand-in for a Google Mobile Ads internal: banner ad manager (e6.oa1).
package e6;

public class oa1 implements b5.l0_2 {
}
