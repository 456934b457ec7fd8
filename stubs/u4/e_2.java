// Stand-in for Google Mobile Ads' AdRequest (u4.e_2) and its Builder (a_2).
package u4;

public class e_2 {
    /**
     * The builder is ignored; AdRequest keeps what its builder set.
     */
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
