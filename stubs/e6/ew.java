// Stand-in for a Google Mobile Ads internal: ad overlay interface (e6.ew).
package e6;

public interface ew {
}
