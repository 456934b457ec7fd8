// Stand-in for a Google Mobile Ads internal: ad click listener (AdClickListener) (b5.a_2).
package b5;

public interface a_2 {
}
