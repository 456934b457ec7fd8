/*
 * Handles dismissal of a consent form. An error is logged and the form is shown again through
 * ConsentManager.showConsentForm for the same activity, then a log line is written whenever the
 * stored consent status equals 3.
 */
package app.consent;

import android.app.Activity;
import android.util.Log;

import consentapi.ConsentForm;
import consentapi.FormError;

public final class ConsentFormCallback implements ConsentForm.OnDismissListener {
    public final ConsentManager helper;
    public final Activity activity;

    public ConsentFormCallback(ConsentManager helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onDismissed(FormError formError) {
        if (formError != null) {
            Log.e("Consent", "Consent form error: " + formError.code + " " + formError.message);
            // Every error starts a new show attempt, and that attempt can fail and return here
            // again.
            helper.showConsentForm(activity);
        }

        if (helper.consentInformation.getConsentStatus() == 3) {
            Log.e("Consent", "Consent obtained");
        }
    }
}
