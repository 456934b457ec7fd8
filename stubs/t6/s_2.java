// Stand-in for Google Play services' on-success continuation entry (t6.s_2): when the source task
// completes, runs the continuation on the executor and completes the target with the task it returns.
package t6;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class s_2 implements Consumer<x_2> {
    private final Executor executor;
    private final SuccessContinuation continuation;
    private final x_2 target;

    public s_2(Executor executor, SuccessContinuation continuation, x_2 target) {
        this.executor = executor;
        this.continuation = continuation;
        this.target = target;
    }

    @Override
    public void accept(x_2 source) {
        executor.execute(() -> {
            x_2 next = continuation.then(source.result);
            next.b.a(done -> target.setResult(done.result));
            next.t();
        });
    }
}
