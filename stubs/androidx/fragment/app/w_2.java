// Stand-in for androidx.fragment.app.FragmentManager (R8 name w_2) over the framework one.
package androidx.fragment.app;

import android.app.FragmentManager;

public final class w_2 {
    final FragmentManager manager;

    public w_2(FragmentManager manager) {
        this.manager = manager;
    }
}
