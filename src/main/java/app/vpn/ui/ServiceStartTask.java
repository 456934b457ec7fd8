/*
 * Wraps a call to OpenVPNService.startVpn with the captured intent and fixResubmitProxyCreds flag,
 * so the start happens on whatever thread later runs this task.
 */
package app.vpn.ui;

import android.content.Intent;

import java.io.IOException;

import net.alrolin.openvpn.OpenVPNService;

public final class ServiceStartTask implements Runnable {
    public final OpenVPNService service;
    public final Intent intent;
    public final boolean fixResubmitProxyCreds;

    public ServiceStartTask(OpenVPNService openVPNService, Intent intent, boolean fixResubmitProxyCreds) {
        this.service = openVPNService;
        this.intent = intent;
        this.fixResubmitProxyCreds = fixResubmitProxyCreds;
    }

    @Override
    public final void run() {
        OpenVPNService openVPNService = this.service;
        Intent intent = this.intent;
        boolean fixResubmitProxyCreds = this.fixResubmitProxyCreds;
        // An IOException from startVpn is only printed, so run returns normally and the code that
        // scheduled the task sees no failure; unchecked exceptions still propagate.
        try {
            openVPNService.startVpn(intent, fixResubmitProxyCreds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
