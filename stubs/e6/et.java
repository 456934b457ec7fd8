// Stand-in for a Google Mobile Ads internal: mediation adapter creator interface (e6.et).
package e6;

public interface et {
}
