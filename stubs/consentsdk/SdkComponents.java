// Stand-in for the UMP consent SDK's providers of context, main handler, consent state, store and
// background executor.
package consentsdk;

import android.app.Application;

import java.util.concurrent.Executors;

public class SdkComponents {
    public final InstanceProvider contextProvider;
    public final Provider handlerProvider = () -> MainThread.handler;
    public final Provider stateProvider;
    public final Provider storeProvider;
    public final ProviderSource executorSource = Executors::newSingleThreadExecutor;

    SdkComponents(Application application, ConsentState state) {
        contextProvider = new InstanceProvider(application);
        stateProvider = new InstanceProvider(state);
        storeProvider = () -> application.getSharedPreferences("consent", 0);
    }
}
