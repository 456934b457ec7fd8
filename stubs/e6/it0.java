// Stand-in for a Google Mobile Ads internal: out-of-context tester (e6.it0).
package e6;

public class it0 implements b5.w1_2 {
}
