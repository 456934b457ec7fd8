// Stand-in for a Google Mobile Ads internal: app event gmsg handler interface (e6.lo).
package e6;

public interface lo {
}
