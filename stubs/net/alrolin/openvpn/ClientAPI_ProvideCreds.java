/* Stand-in for the native VPN core's SWIG class ClientAPI::ProvideCreds: the user's credentials.
 * The stand-in authenticates nobody; it keeps only the username, which it names on CONNECTED. */
package net.alrolin.openvpn;

public class ClientAPI_ProvideCreds {
    String username = "";

    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { }
    public void setResponse(String response) { }
    public void setDynamicChallengeCookie(String cookie) { }
    public void setCachePassword(boolean cache) { }
    public void setReplacePasswordWithSessionID(boolean replace) { }
}
