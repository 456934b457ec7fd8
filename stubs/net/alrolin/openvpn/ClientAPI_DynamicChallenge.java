/* Stand-in for the native VPN core's SWIG class ClientAPI::DynamicChallenge: a parsed
 * "CRV1:<flags>:<state id>:<username base64>:<text>" challenge (flags E = echo, R = response required). */
package net.alrolin.openvpn;

public class ClientAPI_DynamicChallenge {
    String challenge = "";
    boolean echo;
    boolean responseRequired;

    public String getChallenge() { return challenge; }
    public boolean getEcho() { return echo; }
    public boolean getResponseRequired() { return responseRequired; }
}
