/*
 * Drives the consent flow. The constructor marks a consent-info update as requested and submits an
 * InfoUpdateTask, carrying both update handlers, to the requester's executor, so the update runs
 * there and may finish after construction. showConsentForm must run on the main thread; it builds
 * a form from the loader's current spec by wiring a graph of providers, then loads it, and loading
 * ends in either ConsentFormShower or FormFailureHandler. The consentInformation field is read by
 * the shower and by ConsentFormCallback to decide whether to show the form and what to log.
 */
package app.consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consentapi.RequestParameters;

import consentsdk.ConsentComponents;
import consentsdk.ConsentFormFactory;
import consentsdk.ConsentFormImpl;
import consentsdk.ConsentState;
import consentsdk.DelegatingProvider;
import consentsdk.ErrorInfo;
import consentsdk.FormBridgeFactory;
import consentsdk.FormBuilder;
import consentsdk.FormLoader;
import consentsdk.FormSpec;
import consentsdk.FormViewFactory;
import consentsdk.InfoRequester;
import consentsdk.InfoUpdateTask;
import consentsdk.InstanceProvider;
import consentsdk.MainThread;
import consentsdk.Provider;
import consentsdk.ProviderSource;
import consentsdk.Providers;
import consentsdk.SdkComponents;

import formcallbacks.FormFailureHandler;

import indexed.IndexedFactory;

import selectors.IndexedCallback;

import updatecallbacks.InfoUpdateHandler;

public final class ConsentManager {

    public final ConsentState consentInformation;

    public ConsentManager(Activity context) {

        consentInformation = ConsentComponents.from(context).consentState();

        RequestParameters.Builder builder = new RequestParameters.Builder();

        builder.enabled = false;

        RequestParameters parameters = new RequestParameters(builder);

        InfoUpdateHandler infoUpdateHandler = new InfoUpdateHandler(this, context);

        IndexedCallback indexedCallback = new IndexedCallback(this, 3);

        // The flag is set under the state's lock before the task is queued, so it is already true
        // when the task starts.
        synchronized (consentInformation.lock) {
            consentInformation.updateRequested = true;
        }

        InfoRequester requester = consentInformation.requester;

        requester.executor.execute(new InfoUpdateTask(
                requester, context, parameters, infoUpdateHandler, indexedCallback));
    }

    public final void showConsentForm(Activity activity) {
        final ConsentFormShower formShower = new ConsentFormShower(this, activity);

        FormFailureHandler failureHandler = new FormFailureHandler(this);

        FormLoader formLoader = ConsentComponents.from(activity).formLoader();

        // Reading the field initializes the main-thread helper class.
        Handler mainHandler = MainThread.handler;
        // Off the main thread this throws rather than reporting to failureHandler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormSpec formSpec = formLoader.formSpec.get();

        // With no spec there is nothing to build, so the failure goes to failureHandler with code
        // 3.
        if (formSpec == null) {
            failureHandler.onFailure(new ErrorInfo(3, "No available form can be built.").toFormError());
        } else {
            FormBuilder formBuilder = (FormBuilder) formLoader.builderProvider.provide();
            formBuilder.spec = formSpec;
            SdkComponents components = formBuilder.components;
            InstanceProvider contextProvider = components.contextProvider;
            // The same indexedProvider object is given to both FormViewFactory and
            // ConsentFormFactory.
            Provider indexedProvider = Providers.memoize(new IndexedFactory(contextProvider, 13));
            InstanceProvider specProvider = new InstanceProvider(formSpec);
            // formProvider starts empty because FormViewFactory needs a form provider, while the
            // form factory depends on FormViewFactory through bridgeFactory; the delegate is
            // filled in afterwards to close this cycle.
            DelegatingProvider formProvider = new DelegatingProvider();
            Provider handlerProvider = components.handlerProvider;
            ProviderSource executorSource = components.executorSource;
            Provider stateProvider = components.stateProvider;
            FormViewFactory viewFactory = new FormViewFactory(
                    contextProvider, indexedProvider, handlerProvider, executorSource, formProvider, stateProvider);
            FormBridgeFactory bridgeFactory = new FormBridgeFactory(indexedProvider, viewFactory);
            Provider storeProvider = components.storeProvider;
            Provider formFactory = Providers.memoize(new ConsentFormFactory(
                    contextProvider, storeProvider, indexedProvider, stateProvider, specProvider, bridgeFactory));
            // formProvider was created just above, so this check only guards against assigning the
            // delegate twice.
            if (formProvider.delegate != null) {
                throw new IllegalStateException();
            }
            // Once wired, provide() yields the form, which loads and then calls either
            // formShower or failureHandler.
            formProvider.delegate = formFactory;
            ((ConsentFormImpl) formProvider.provide()).load(formShower, failureHandler);
        }
    }
}
