/* Stand-in for the native VPN core's SWIG class ClientAPI::Status: an error flag and a message. */
package net.alrolin.openvpn;

public class ClientAPI_Status {
    private boolean error;
    private String message = "";

    public boolean getError() { return error; }
    public void setError(boolean error) { this.error = error; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
