// Stand-in for the UMP consent SDK's ConsentForm and its OnConsentFormDismissedListener.
package consentapi;

public interface ConsentForm {
    interface OnDismissListener {
        void onDismissed(FormError formError);
    }
}
