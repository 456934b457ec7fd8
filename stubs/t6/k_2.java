// Stand-in for Google Play services' TaskExecutors (t6.k_2): a is the main-thread executor.
package t6;

public class k_2 {
    public static final w_2 a = new w_2();
}
