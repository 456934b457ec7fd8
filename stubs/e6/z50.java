// Stand-in for a Google Mobile Ads internal: ad webview host interface (e6.z50).
package e6;

public interface z50 {
}
