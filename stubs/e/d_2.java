// Stand-in for ActivityResultContracts.StartActivityForResult (R8 name e.d_2): input an Intent,
// result an ActivityResult.
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

public final class d_2 extends a_2 {
    @Override
    public void launch(Activity activity, Object input, int requestCode, ActivityResultCallback callback) {
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
