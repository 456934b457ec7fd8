package app.vpn.ui;

import net.alrolin.openvpn.OpenVPNClient;

public final class VpnTask implements Runnable {
    public final Object target;
    public final int taskId;

    public VpnTask(Object object, int taskId) {
        this.taskId = taskId;
        this.target = object;
    }

    public final void run() {
        switch (taskId) {
            default: {
                m9.e_2 callback = (m9.e_2)this.target;
                Object lock = m9.e_2.m;
                callback.b(false);
                return;
            }
            case 2: {
                OpenVPNClient client = (OpenVPNClient)this.target;
                int requestCode = OpenVPNClient.FLAG_NONE;
                client.refreshProfileState(client.isConnected(), 65536, null);
                return;
            }
            case 1: {
                OpenVPNClient client = (OpenVPNClient)this.target;
                int requestCode = OpenVPNClient.FLAG_NONE;
                client.updateConnectionStats();
                client.scheduleStatusPoll();
                return;
            }
            case 0: 
        }
        OpenVPNClient client = (OpenVPNClient)this.target;
        int state = client.pendingState;
        if (state != 4 && state != 1) {
            client.finish();
        }
        client.pendingState = 1;
    }
}
