// Stand-in for Tink's com.google.crypto.tink.PrimitiveWrapper: turns a set of primitives into one.
package crypto;

public interface PrimitiveWrapper {
    Class getPrimitiveClass();

    Class getInputPrimitiveClass();

    Object getPrimitive(PrimitiveSet primitiveSet);
}
