// Stand-in for the UMP consent SDK's main-thread helper.
package consentsdk;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
