/*
 * Success callback for the consent information update: it passes the activity captured at
 * construction to the manager's showConsentForm, so the form step follows every successful update
 * and is never reached on failure.
 */
package updatecallbacks;

import android.app.Activity;

import app.consent.ConsentManager;

import consentapi.OnUpdateSuccessListener;

/**
 * Once the consent information is updated, loads the consent form, which is shown only if consent
 * is required.
 */
public final class InfoUpdateHandler implements OnUpdateSuccessListener {
    public final ConsentManager helper;
    public final Activity activity;

    public InfoUpdateHandler(ConsentManager helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        helper.showConsentForm(activity);
    }
}
