/*
 * With taskId 0, refreshes the profile state as disconnected, and only when the client is not
 * connected. Any other id refreshes with the current connection flag; ImportFilesTask queues id 1.
 */
package app.vpn.ui;

import net.alrolin.openvpn.OpenVPNClient;

public final class VpnStateTask implements Runnable {
    public final OpenVPNClient client;
    public final int taskId;

    public VpnStateTask(OpenVPNClient client, int taskId) {
        this.taskId = taskId;
        this.client = client;
    }

    public final void run() {
        switch (taskId) {
            default: {
                OpenVPNClient client = this.client;
                client.refreshProfileState(client.isConnected(), 65536, null);
                return;
            }
            case 0: 
        }
        OpenVPNClient client = this.client;
        // When the client is connected, id 0 leaves the profile state untouched.
        if (!client.isConnected()) {
            client.refreshProfileState(false, 65536, null);
        }
    }
}
