// Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener.
package consentapi;

public interface OnUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
