// Stand-in for OkHttp's okhttp3.Dispatcher: ready (b) and running (c) async calls, at most 64 running
// and 5 per host; d() is promoteAndExecute.
package tb;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xb.e_2;

public final class l_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "OkHttp Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public final ArrayDeque<e_2.a_2> b = new ArrayDeque<>();
    public final ArrayDeque<e_2.a_2> c = new ArrayDeque<>();

    public void d() {
        List<e_2.a_2> executable = new ArrayList<>();
        synchronized (this) {
            for (Iterator<e_2.a_2> it = b.iterator(); it.hasNext(); ) {
                e_2.a_2 call = it.next();
                if (c.size() >= 64) {
                    break;
                }
                if (call.v.get() >= 5) {
                    continue;
                }
                it.remove();
                call.v.incrementAndGet();
                c.add(call);
                executable.add(call);
            }
        }
        for (e_2.a_2 call : executable) {
            EXECUTOR.execute(call);
        }
    }

    /** Dispatcher.finished(AsyncCall): frees the call's slots and promotes waiting calls. */
    public void finished(e_2.a_2 call) {
        synchronized (this) {
            call.v.decrementAndGet();
            c.remove(call);
        }
        d();
    }
}
