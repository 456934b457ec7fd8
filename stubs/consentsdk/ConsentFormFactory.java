// Stand-in for the UMP consent SDK's consent form factory: builds a form on its view and the consent state.
package consentsdk;

import android.app.Application;

public class ConsentFormFactory implements Provider {
    private final InstanceProvider contextProvider;
    private final FormBridgeFactory bridgeFactory;
    private final Provider stateProvider;

    public ConsentFormFactory(InstanceProvider contextProvider, Provider storeProvider, Provider indexedProvider, Provider stateProvider, InstanceProvider specProvider, FormBridgeFactory bridgeFactory) {
        this.contextProvider = contextProvider;
        this.bridgeFactory = bridgeFactory;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object provide() {
        return new ConsentFormImpl((Application) contextProvider.provide(), (FormView) bridgeFactory.provide(), (ConsentState) stateProvider.provide());
    }
}
