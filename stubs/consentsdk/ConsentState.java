// Stand-in for the UMP consent SDK's ConsentInformation. Consent is not required here (status 1).
package consentsdk;

public class ConsentState {
    public final Object lock = new Object();
    public boolean updateRequested;
    public final InfoRequester requester = new InfoRequester();

    public int getConsentStatus() {
        return 1;
    }
}
