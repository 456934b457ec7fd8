// Stand-in for Google Mobile Ads' overlay callback (c5.y_2).
package c5;

public interface y_2 {
}
