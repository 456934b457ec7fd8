// Stand-in for a Google Mobile Ads internal: native-ad view delegate interface (e6.om).
package e6;

public interface om {
}
