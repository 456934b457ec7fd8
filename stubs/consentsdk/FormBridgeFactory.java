// Stand-in for the UMP consent SDK's form bridge factory: the bridge between the form and its view.
package consentsdk;

public class FormBridgeFactory implements Provider {
    private final FormViewFactory viewFactory;

    public FormBridgeFactory(Provider indexedProvider, FormViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public Object provide() {
        return viewFactory.provide();
    }
}
