// Stand-in for a Google Mobile Ads internal: ad-loader builder interface (b5.g0_2).
package b5;

public interface g0_2 {
}
