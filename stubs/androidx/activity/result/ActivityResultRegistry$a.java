// Stand-in for androidx.activity.result.ActivityResultRegistry's launcher (R8 name
// ActivityResultRegistry$a): launch(input) hands the input to its contract; g.h_2 delivers the result.
package androidx.activity.result;

import android.app.Activity;

public final class ActivityResultRegistry$a extends c_2 {
    public final Activity activity;
    public final e.a_2 contract;
    public final ActivityResultCallback callback;
    public final int requestCode;

    public ActivityResultRegistry$a(Activity activity, e.a_2 contract, ActivityResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        contract.launch(activity, input, requestCode, callback);
    }
}
