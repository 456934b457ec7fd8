/*
 * Logs the form error's code and message at error level under the tag Consent. Nothing else
 * happens, so the app goes on without the form.
 */
package formcallbacks;

import android.util.Log;

import app.consent.ConsentManager;

import consentapi.FormError;
import consentapi.OnFailureListener;

/**
 * Failure to build or load the consent form: logged.
 */
public final class FormFailureHandler implements OnFailureListener {
    public final ConsentManager helper;

    public FormFailureHandler(ConsentManager helper) {
        this.helper = helper;
    }

    @Override
    public final void onFailure(FormError formError) {
        Log.e("Consent", "Consent form load error: " + formError.code + " " + formError.message);
    }
}
