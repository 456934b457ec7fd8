// Stand-in for the UMP consent SDK's form view factory: gives a new form view.
package consentsdk;

import android.content.Context;

public class FormViewFactory implements Provider {
    private final InstanceProvider contextProvider;

    public FormViewFactory(InstanceProvider contextProvider, Provider indexedProvider, Provider handlerProvider, ProviderSource executorSource, DelegatingProvider formProvider, Provider stateProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object provide() {
        return new FormView((Context) contextProvider.provide());
    }
}
