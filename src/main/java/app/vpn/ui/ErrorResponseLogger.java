package app.vpn.ui;

import android.util.Log;

import http.HttpResponse;
import http.RequestError;

import util.StringUtils;

/**
 * Logs only the error's message at debug level; a null message is logged as "null".
 */
public final class ErrorResponseLogger implements HttpResponse.ErrorCallback {
    @Override
    public final void onError(RequestError error) {
        StringBuilder builder = StringUtils.newBuilder("onErrorResponse: ");
        builder.append(error.getMessage());
        Log.d("OpenVPNClient", builder.toString());
    }
}
