// Stand-in for androidx.appcompat.app.AppCompatActivity with ComponentActivity (R8 name g.h_2):
// registerForActivityResult as C, setSupportActionBar as J, getSupportActionBar as H; results and
// permission results go to the launchers registered here; starts and stops feed t_2.
package g;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry$a;
import androidx.activity.result.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.t_2;

import java.util.ArrayList;
import java.util.List;

public class h_2 extends Activity {
    // Launcher request codes start here, so the activity's own codes (0 and up) pass to super.
    private static final int REQUEST_BASE = 0x10000;
    private final List<ActivityResultRegistry$a> launchers = new ArrayList<>();

    /**
     * Registers at any time; registerForActivityResult throws once the activity is STARTED.
     */
    public c_2 C(e.a_2 contract, ActivityResultCallback callback) {
        ActivityResultRegistry$a launcher = new ActivityResultRegistry$a(this, contract, callback, REQUEST_BASE + launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    public void J(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 H() {
        // Never null, unlike getSupportActionBar, which returns null when there is no bar.
        return new a_2(getActionBar());
    }

    private ActivityResultRegistry$a launcherFor(int requestCode) {
        int index = requestCode - REQUEST_BASE;
        return index >= 0 && index < launchers.size() ? launchers.get(index) : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultRegistry$a launcher = launcherFor(requestCode);
        if (launcher == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The raw ActivityResult goes to the callback whatever the contract; the real registry
        // delivers contract.parseResult's output.
        launcher.callback.onActivityResult(new ActivityResult(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultRegistry$a launcher = launcherFor(requestCode);
        if (launcher == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        launcher.callback.onActivityResult(grantResults.length > 0 && grantResults[0] == 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        t_2.C.activityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        t_2.C.activityStopped(this);
    }
}
