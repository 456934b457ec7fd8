// Stand-in for androidx.core.os.HandlerExecutor (R8 name k0.g_2): runs each task on its Handler.
package k0;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class g_2 implements Executor {
    private final Handler handler;

    public g_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
