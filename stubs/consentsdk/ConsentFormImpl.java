// Stand-in for the UMP consent SDK's consent form. load() reports the form loaded on the main thread.
// A tap on the shown form is the user's answer: consent is obtained (status 3), the dialog closes and
// the dismiss listener hears of it with no error.
package consentsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import consentapi.ConsentForm;
import consentapi.OnFailureListener;
import consentapi.OnFormLoadedListener;

public class ConsentFormImpl implements ConsentForm {
    public final AtomicBoolean showCalled = new AtomicBoolean();
    public boolean privacyOptionsLoading;
    public final Application application;
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final FormView formView;
    public final AtomicReference<ConsentForm.OnDismissListener> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public static class ActivityHolder {
        public Activity activity;
    }

    ConsentFormImpl(Application application, FormView formView, ConsentState state) {
        this.application = application;
        this.formView = formView;
        formView.setOnClickListener(view -> {
            state.status = 3;
            dialog.dismiss();
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks.getAndSet(null));
            dismissListener.getAndSet(null).onDismissed(null);
        });
    }

    /**
     * The failure listener is never called and loading always succeeds, whereas the UMP form
     * reports load errors through it.
     */
    public void load(OnFormLoadedListener loaded, OnFailureListener failure) {
        MainThread.handler.post(() -> loaded.onFormLoaded(this));
    }
}
