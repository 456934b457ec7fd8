package app.vpn.ui;

import android.content.Intent;

import java.io.IOException;

import net.alrolin.openvpn.OpenVPNService;

public final class ServiceStartTask implements Runnable {
    public final OpenVPNService service;
    public final Intent intent;
    public final boolean flag;

    public ServiceStartTask(OpenVPNService openVPNService, Intent intent, boolean z) {
        this.service = openVPNService;
        this.intent = intent;
        this.flag = z;
    }

    @Override
    public final void run() {
        OpenVPNService openVPNService = this.service;
        Intent intent = this.intent;
        boolean z = this.flag;
        try {
            openVPNService.startVpn(intent, z);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
