package net.alrolin.openvpn;

import java.util.ArrayList;

/**
 * Stores the client, server list and both keys as passed; the list is kept by reference.
 */
public final class VpnSession implements r3.a_2 {

    public final OpenVPNClient client;
    public final ArrayList servers;

    public final String primaryKey;
    public final String secondaryKey;

    public VpnSession(OpenVPNClient client,
               ArrayList servers,
               String primaryKey,
               String secondaryKey) {
        this.client = client;
        this.servers = servers;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

}
