// Stand-in for the UMP consent SDK's OnConsentFormLoadSuccessListener.
package consentapi;

public interface OnFormLoadedListener {
    void onFormLoaded(ConsentForm consentForm);
}
