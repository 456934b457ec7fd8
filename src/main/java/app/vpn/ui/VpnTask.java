/*
 * Dispatches on taskId, and each branch casts target to its own type. Id 0 handles pendingState, 1
 * updates connection stats and schedules the next status poll, 2 refreshes profile state, and any
 * other id calls b(false) on an m9.e_2. A taskId paired with the wrong target type throws
 * ClassCastException.
 */
package app.vpn.ui;

import net.alrolin.openvpn.OpenVPNClient;

public final class VpnTask implements Runnable {
    public final Object target;
    public final int taskId;

    public VpnTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    public final void run() {
        switch (taskId) {
            default: {
                m9.e_2 installations = (m9.e_2)this.target;
                installations.b(false);
                return;
            }
            case 2: {
                OpenVPNClient client = (OpenVPNClient)this.target;
                client.refreshProfileState(client.isConnected(), 65536, null);
                return;
            }
            case 1: {
                OpenVPNClient client = (OpenVPNClient)this.target;
                client.updateConnectionStats();
                client.scheduleStatusPoll();
                return;
            }
            case 0: 
        }
        OpenVPNClient client = (OpenVPNClient)this.target;
        int state = client.pendingState;
        // The activity finishes unless pendingState is 4 or 1, and pendingState is then always set
        // to 1; for example, state 2 finishes and state 4 does not.
        if (state != 4 && state != 1) {
            client.finish();
        }
        client.pendingState = 1;
    }
}
