// Stand-in for Google Mobile Ads' AdSizeParcel (b5.d4_2).
package b5;

public class d4_2 {
}
