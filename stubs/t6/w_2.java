// Stand-in for Google Play services' main-thread executor (t6.w_2).
package t6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class w_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
