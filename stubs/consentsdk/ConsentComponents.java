// Stand-in for the UMP consent SDK's component root: one per application, holding the consent state and the
// form loader.
package consentsdk;

import android.app.Application;
import android.content.Context;

public class ConsentComponents {
    private static ConsentComponents instance;
    private final Application application;
    private final ConsentState state = new ConsentState();
    private final FormLoader loader;

    private ConsentComponents(Application application) {
        this.application = application;
        loader = new FormLoader(new SdkComponents(application, state));
    }

    public static synchronized ConsentComponents from(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentComponents(application);
        }
        return instance;
    }

    public ConsentState consentState() {
        return state;
    }

    public FormLoader formLoader() {
        return loader;
    }
}
