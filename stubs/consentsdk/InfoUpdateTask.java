// Stand-in for the UMP consent SDK's consent-info update. There is no consent server here: the update
// leaves the consent state as it is (not required unless a test requires it) and reports success on
// the main thread.
package consentsdk;

import android.app.Activity;

import consentapi.OnFailureListener;
import consentapi.OnUpdateSuccessListener;
import consentapi.RequestParameters;

public class InfoUpdateTask implements Runnable {
    private final OnUpdateSuccessListener success;

    public InfoUpdateTask(InfoRequester requester, Activity activity, RequestParameters parameters, OnUpdateSuccessListener success, OnFailureListener failure) {
        this.success = success;
    }

    @Override
    public void run() {
        // The failure listener and parameters are dropped, so this update never fails, unlike the
        // UMP update, which reports network errors.
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }
}
