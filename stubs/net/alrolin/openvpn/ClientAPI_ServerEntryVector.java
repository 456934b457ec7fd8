/* Stand-in for the native VPN core's SWIG vector of ClientAPI::ServerEntry. */
package net.alrolin.openvpn;

import java.util.ArrayList;

public class ClientAPI_ServerEntryVector {
    final ArrayList<ClientAPI_ServerEntry> entries = new ArrayList<>();

    public long size() { return entries.size(); }
    public ClientAPI_ServerEntry get(int i) { return entries.get(i); }
}
