/* Stand-in for the native VPN core's SWIG class ClientAPI::InterfaceStats: tunnel byte counts.
 * The stand-in opens no tunnel, so both stay 0. */
package net.alrolin.openvpn;

public class ClientAPI_InterfaceStats {
    public long getBytesIn() { return 0; }
    public long getBytesOut() { return 0; }
}
