package app.consent;

import httpcore.Callbacks;
import httpcore.RequestError;

/**
 * Request failures are only printed; nothing is retried here.
 */
public final class PrintingErrorListener implements Callbacks.ErrorListener {
    @Override
    public final void onError(RequestError error) {
        error.printStackTrace();
    }
}
