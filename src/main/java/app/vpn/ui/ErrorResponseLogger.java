/*
 * Error listener for p_2.a_2 that logs "onErrorResponse: " plus the error's message at debug
 * level, under the tag OpenVPNClient.
 */
package app.vpn.ui;

import android.util.Log;

import o2.p_2;
import o2.t_2;

import util.StringUtils;

public final class ErrorResponseLogger implements p_2.a_2 {
    @Override
    public final void a(t_2 error) {
        StringBuilder builder = StringUtils.newBuilder("onErrorResponse: ");
        builder.append(error.getMessage());
        Log.d("OpenVPNClient", builder.toString());
    }
}
