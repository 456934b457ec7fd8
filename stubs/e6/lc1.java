// Stand-in for a Google Mobile Ads internal: ad-loader builder product (e6.lc1).
package e6;

public class lc1 implements yy {
}
