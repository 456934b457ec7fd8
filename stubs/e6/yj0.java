// Stand-in for a Google Mobile Ads internal: overlay click handler interface (e6.yj0).
package e6;

public interface yj0 {
}
