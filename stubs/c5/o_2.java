// Stand-in for Google Mobile Ads' AdOverlayListener (c5.o_2).
package c5;

public interface o_2 {
}
