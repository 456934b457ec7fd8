/* Stand-in for the native VPN core's SWIG class ClientAPI::TransportStats: bytes on the server
 * connection and the age of the last packet received, in 1/1024 s (-1 = none yet). */
package net.alrolin.openvpn;

public class ClientAPI_TransportStats {
    private final long bytesIn;
    private final long bytesOut;
    private final int lastPacketReceived;

    ClientAPI_TransportStats(long bytesIn, long bytesOut, int lastPacketReceived) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
        this.lastPacketReceived = lastPacketReceived;
    }

    public long getBytesIn() { return bytesIn; }
    public long getBytesOut() { return bytesOut; }
    public int getLastPacketReceived() { return lastPacketReceived; }
}
