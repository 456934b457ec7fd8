// Stand-in for Google Play services' Task implementation (t6.x_2): b queues listeners, t() runs them once
// the task is complete, c adds a completion listener, setResult completes the task.
package t6;

import java.util.ArrayDeque;
import java.util.function.Consumer;

import com.google.android.gms.tasks.Task;

public class x_2 extends Task<Object> {
    public final Queue b = new Queue();
    private volatile boolean complete;
    Object result;

    public static class Queue {
        private final ArrayDeque<Consumer<x_2>> entries = new ArrayDeque<>();

        public synchronized void a(Consumer<x_2> entry) {
            entries.add(entry);
        }

        synchronized Consumer<x_2> next() {
            return entries.poll();
        }
    }

    public void setResult(Object result) {
        this.result = result;
        complete = true;
        t();
    }

    public void t() {
        if (complete) {
            for (Consumer<x_2> entry = b.next(); entry != null; entry = b.next()) {
                entry.accept(this);
            }
        }
    }

    public x_2 c(OnCompleteListener listener) {
        b.a(task -> k_2.a.execute(() -> listener.onComplete(task)));
        t();
        return this;
    }
}
