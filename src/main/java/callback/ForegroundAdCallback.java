/*
 * One shared, stateless INSTANCE serves every caller. Its onComplete is empty, so passing it adds
 * no follow-up step.
 */
package callback;

import net.alrolin.openvpn.SharkVpnApplication;

/**
 * Runs after an app-open ad attempt on start; the app goes on as it was, so there is nothing to do.
 */
public final class ForegroundAdCallback implements SharkVpnApplication.AdCallback {
    public static final ForegroundAdCallback INSTANCE = new ForegroundAdCallback();

    @Override
    public final void onComplete() {
    }
}
