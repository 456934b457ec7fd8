/* Stand-in for the native VPN core's SWIG class ClientAPI::Event: one event the core reports to
 * its client (name such as "CONNECTED", info text, error flag). */
package net.alrolin.openvpn;

public class ClientAPI_Event {
    private final String name;
    private final String info;
    private final boolean error;

    ClientAPI_Event(String name, String info, boolean error) {
        this.name = name;
        this.info = info;
        this.error = error;
    }

    public String getName() { return name; }
    public String getInfo() { return info; }
    public boolean getError() { return error; }
}
