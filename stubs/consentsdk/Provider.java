// Stand-in for the UMP consent SDK's dependency-injection Provider.
package consentsdk;

public interface Provider {
    Object provide();
}
