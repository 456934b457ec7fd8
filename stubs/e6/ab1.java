// Stand-in for a Google Mobile Ads internal: a fixed provider (e6.ab1.x).
package e6;

public class ab1 {
    public static final w92 x = () -> null;
}
