// Stand-in for the UMP consent SDK's ConsentInformation. There is no consent server here, so consent
// is not required (status 1) unless a test's own call to require() sets it required (status 2); the
// user's answer on a shown form makes it obtained (status 3).
package consentsdk;

public class ConsentState {
    public final Object lock = new Object();
    public boolean updateRequested;
    public final InfoRequester requester = new InfoRequester();
    /**
     * Starts at 1 (not required), whereas the UMP SDK reports 0 (unknown) before any info update
     * on a fresh install.
     */
    int status = 1;

    /** Test hook: consent is required, so a loaded form is shown. */
    public void require() {
        status = 2;
    }

    public int getConsentStatus() {
        return status;
    }
}
