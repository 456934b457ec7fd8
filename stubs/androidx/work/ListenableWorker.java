// Stand-in for androidx.work.ListenableWorker: its context and input data, and the Result types.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return workerParams.inputData;
    }

    /**
     * There is no Retry subclass, unlike WorkManager's Result.
     */
    public abstract static class Result {

        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }
    }
}
