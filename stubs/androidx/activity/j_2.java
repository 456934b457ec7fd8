// Stand-in for the R8-merged androidx.activity lambda class j_2: an (Object, int) Runnable; kind 2
// finishes the given activity.
package androidx.activity;

import android.app.Activity;

public final class j_2 implements Runnable {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Activity) target).finish();
        }
    }
}
