/*
 * Handles a failed consent information update by writing the form error's code, then its message,
 * to the error log under the "Consent" tag; the manager and index it holds are not read when it
 * runs.
 */
package selectors;

import android.util.Log;

import app.consent.ConsentManager;

import consentapi.FormError;
import consentapi.OnFailureListener;

/**
 * Failure of the consent information update: logged.
 */
public final class IndexedCallback implements OnFailureListener {
    public final ConsentManager helper;
    public final int index;

    public IndexedCallback(ConsentManager helper, int index) {
        this.helper = helper;
        this.index = index;
    }

    @Override
    public final void onFailure(FormError formError) {
        Log.e("Consent", "Consent info update error: " + formError.code + " " + formError.message);
    }
}
