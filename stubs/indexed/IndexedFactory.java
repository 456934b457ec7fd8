// Stand-in for the UMP consent SDK's indexed (merged) factory; index 13 gives the form's context.
package indexed;

import consentsdk.InstanceProvider;
import consentsdk.Provider;

public class IndexedFactory implements Provider {
    private final InstanceProvider contextProvider;

    /**
     * The index is ignored, though the real merged factory switches on it.
     */
    public IndexedFactory(InstanceProvider contextProvider, int index) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object provide() {
        return contextProvider.provide();
    }
}
