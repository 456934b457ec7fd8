/*
 * Presents a loaded consent form as a full-screen dialog, but only when the ConsentManager reports
 * consent status 2. It drives the form's internal state directly: it claims the one-time show
 * flag, registers activity lifecycle callbacks, attaches the activity and the dialog, and installs
 * a ConsentFormCallback as the dismiss listener. Each failure is converted to a FormError and
 * delivered to that same callback, which logs it and asks the manager to show the form again. The
 * show steps must run on the main thread.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import consentapi.ConsentForm;
import consentapi.OnFormLoadedListener;

import consentsdk.ConsentFormImpl;
import consentsdk.ErrorInfo;
import consentsdk.FormLifecycleCallbacks;
import consentsdk.MainThread;

public final class ConsentFormShower implements OnFormLoadedListener {
    public final ConsentManager helper;
    public final Activity activity;

    public ConsentFormShower(ConsentManager helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onFormLoaded(ConsentForm consentForm) {

        if (helper.consentInformation.getConsentStatus() == 2) {
            ConsentFormCallback callback = new ConsentFormCallback(helper, activity);
            final ConsentFormImpl ump = (ConsentFormImpl) consentForm;
            // Reading the field initializes the main-thread helper class.
            Handler mainHandler = MainThread.handler;
            // Off the main thread this throws instead of reporting through the callback, so such
            // calls never reach onDismissed.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }

            ErrorInfo result;

            // compareAndSet lets only the first show on a form proceed; later calls get error code
            // 3, with a message chosen by privacyOptionsLoading.
            if (!ump.showCalled.compareAndSet(false, true)) {
                String msg = ump.privacyOptionsLoading
                        ? "Privacy options form is being loading. Please try again later."
                        : "ConsentForm#show can only be invoked once.";

                result = new ErrorInfo(3, msg);

            } else {

                // The lifecycle callbacks are registered and stored on the form before the window
                // check, so they remain registered even when that check fails.
                FormLifecycleCallbacks lifecycle = new FormLifecycleCallbacks(ump, activity);
                ump.application.registerActivityLifecycleCallbacks(lifecycle);
                ump.lifecycleCallbacks.set(lifecycle);

                ump.activityHolder.activity = activity;

                Dialog dialog =
                        new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

                dialog.setContentView(ump.formView);
                // setCancelable(false) stops the back key from cancelling the dialog.
                dialog.setCancelable(false);

                Window window = dialog.getWindow();
                if (window == null) {
                    result = new ErrorInfo(3, "Activity with null windows is passed in.");
                } else {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setFlags(
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, // FLAG_HARDWARE_ACCELERATED
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    );

                    // The listener is set before show so that any dismissal after display reaches
                    // ConsentFormCallback.
                    ump.dismissListener.set(callback);
                    dialog.show();
                    ump.dialog = dialog;

                    ump.formView.dispatchEvent("UMP_messagePresented", "");
                    // Returning here skips the error delivery below, which only the two failure
                    // branches reach.
                    return;
                }
            }

            callback.onDismissed(result.toFormError());
        }
    }
}
