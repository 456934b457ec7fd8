// Stand-in for Google Mobile Ads' AdLoadCallback (e5.b_2): s(ad) loaded, p(error) failed.
package e5;

public abstract class b_2 {
    public void s(Object ad) {
    }

    public void p(u4.j_2 error) {
    }
}
