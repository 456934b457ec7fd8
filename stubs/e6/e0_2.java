// Stand-in for a Google Mobile Ads internal: a fixed provider (e6.e0_2.C).
package e6;

public class e0_2 {
    public static final w92 C = () -> null;
}
