// Stand-in for the UMP consent SDK's instance provider: gives the object it holds.
package consentsdk;

public class InstanceProvider implements Provider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object provide() {
        return instance;
    }
}
