// Stand-in for the UMP consent SDK's failure listeners (OnConsentInfoUpdateFailureListener and
// OnConsentFormLoadFailureListener, one shape).
package consentapi;

public interface OnFailureListener {
    void onFailure(FormError formError);
}
