// Stand-in for ActivityResultContracts.RequestPermission (R8 name e.c_2): input a permission, result
// a Boolean; asks through Activity.requestPermissions unless the permission is already granted.
package e;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

public final class c_2 extends a_2 {
    @Override
    public void launch(Activity activity, Object input, int requestCode, ActivityResultCallback callback) {
        String permission = (String) input;
        if (activity.checkSelfPermission(permission) == 0) {
            callback.onActivityResult(Boolean.TRUE);
        } else {
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
