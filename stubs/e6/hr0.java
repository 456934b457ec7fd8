// Stand-in for a Google Mobile Ads internal: ad-request scope (e6.hr0).
package e6;

public class hr0 {
}
