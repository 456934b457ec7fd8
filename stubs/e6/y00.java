// Stand-in for a Google Mobile Ads internal: rewarded-ad factory product interface (e6.y00).
package e6;

public interface y00 {
}
