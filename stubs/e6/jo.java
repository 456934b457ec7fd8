// Stand-in for a Google Mobile Ads internal: app event listener interface (e6.jo).
package e6;

public interface jo {
}
