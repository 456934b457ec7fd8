// Stand-in for a Google Mobile Ads internal: instance provider (e6.o92), gives the instance it holds.
package e6;

public class o92 implements w92 {
    private final Object instance;

    public o92(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object b() {
        return instance;
    }
}
