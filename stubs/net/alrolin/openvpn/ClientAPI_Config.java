/* Stand-in for the native VPN core's SWIG class ClientAPI::Config: the settings of one connection.
 * The stand-in has no tunnel and no crypto, so the settings that only those use are accepted and
 * have no effect. */
package net.alrolin.openvpn;

public class ClientAPI_Config {
    String content = "";
    String serverOverride;
    int connTimeout;
    String proxyHost;
    String proxyPort;
    String proxyUsername;
    String proxyPassword;

    public void setContent(String content) { this.content = content; }
    public void setServerOverride(String server) { this.serverOverride = server; }
    public void setConnTimeout(int seconds) { this.connTimeout = seconds; }
    public void setProxyHost(String host) { this.proxyHost = host; }
    public void setProxyPort(String port) { this.proxyPort = port; }
    public void setProxyUsername(String username) { this.proxyUsername = username; }
    public void setProxyPassword(String password) { this.proxyPassword = password; }

    public void setInfo(boolean info) { }
    public void setProtoOverride(String proto) { }
    public void setIpv6(String ipv6) { }
    public void setCompressionMode(String mode) { }
    public void setPrivateKeyPassword(String password) { }
    public void setTunPersist(boolean persist) { }
    public void setGoogleDnsFallback(boolean fallback) { }
    public void setForceAesCbcCiphersuites(boolean force) { }
    public void setAltProxy(boolean altProxy) { }
    public void setTlsVersionMinOverride(String version) { }
    public void setGuiVersion(String version) { }
    public void setDisableClientCert(boolean disable) { }
    public void setExternalPkiAlias(String alias) { }
    /**
     * Ignored: proxyConnect sends Basic credentials whenever a proxy username is set, where the
     * native core uses cleartext Basic auth only if this allows it.
     */
    public void setProxyAllowCleartextAuth(boolean allow) { }
}
