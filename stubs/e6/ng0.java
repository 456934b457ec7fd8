// Stand-in for a Google Mobile Ads internal: overlay session handler interface (e6.ng0).
package e6;

public interface ng0 {
}
