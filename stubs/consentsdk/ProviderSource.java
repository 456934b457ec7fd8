// Stand-in for the UMP consent SDK's provider of a shared source (the background executor).
package consentsdk;

public interface ProviderSource extends Provider {
}
