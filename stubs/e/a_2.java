// Stand-in for androidx.activity.result.contract.ActivityResultContract (R8 name e.a_2).
package e;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

/**
 * Unlike androidx's createIntent/parseResult contract, it launches itself.
 */
public abstract class a_2 {
    public abstract void launch(Activity activity, Object input, int requestCode, ActivityResultCallback callback);
}
