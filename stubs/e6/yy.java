// Stand-in for a Google Mobile Ads internal: ad-loader component product interface (e6.yy).
package e6;

public interface yy {
}
