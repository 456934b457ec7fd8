// Stand-in for androidx.fragment.app.BackStackRecord (R8 name a_2), a FragmentTransaction: d adds a
// fragment to a container, f commits.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(w_2 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    public void d(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
    }

    public int f() {
        return transaction.commit();
    }
}
