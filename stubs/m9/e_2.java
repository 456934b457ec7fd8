// Stand-in for Firebase Installations (m9.e_2): m is its lock; b(boolean) refreshes the registration,
// which has nothing to do here.
package m9;

public class e_2 {
    public static final Object m = new Object();

    public void b(boolean forceRefresh) {
    }
}
