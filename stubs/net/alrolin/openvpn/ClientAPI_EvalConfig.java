/* Stand-in for the native VPN core's SWIG class ClientAPI::EvalConfig: what the core reads from a
 * profile's text. Directives are one a line; "#" and ";" start comments; inline blocks such as
 * <ca>...</ca> are skipped, except <auth-user-pass> (its lines are the user and password) and
 * <connection> (its "remote" lines count). A profile without a "remote" is an error. */
package net.alrolin.openvpn;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClientAPI_EvalConfig {
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    private boolean error;
    private String message = "";
    private boolean autologin;
    private String userlockedUsername = "";
    private boolean externalPki;
    private boolean allowPasswordSave = true;
    private String staticChallenge = "";
    private boolean staticChallengeEcho;
    private String profileName = "";
    private final ClientAPI_ServerEntryVector serverList = new ClientAPI_ServerEntryVector();
    /** First remote: where connect() goes. */
    String host;
    int port = 1194;

    ClientAPI_EvalConfig(String content) {
        boolean authUserPass = false, cert = false, noCert = false;
        List<String> authLines = new ArrayList<>();
        String block = null;
        for (String raw : (content == null ? "" : content).split("\r?\n")) {
            String line = raw.trim();
            if (block != null) {
                if (line.equals("</" + block + ">")) block = null;
                else if (block.equals("auth-user-pass") && line.length() > 0) authLines.add(line);
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<") && line.endsWith(">")) {
                String tag = line.substring(1, line.length() - 1);
                // Lines inside a connection block are read as top-level directives, while OpenVPN
                // treats each block as a connection profile of its own.
                if (tag.equals("connection") || tag.startsWith("/")) continue;
                block = tag;
                authUserPass |= tag.equals("auth-user-pass");
                cert |= tag.equals("cert") || tag.equals("pkcs12");
                continue;
            }
            List<String> args = new ArrayList<>();
            Matcher m = TOKEN.matcher(line);
            while (m.find()) args.add(m.group(1) != null ? m.group(1) : m.group(2));
            String arg1 = args.size() > 1 ? args.get(1) : "";
            // Directives not handled here, such as port and proto, are ignored, while OpenVPN
            // takes port as the default for remotes that give none.
            switch (args.get(0)) {
                case "remote":
                    if (arg1.isEmpty()) break;
                    if (host == null) {
                        host = arg1;
                        if (profileName.isEmpty()) profileName = arg1;
                        if (args.size() > 2) port = args.get(2).matches("\\d{1,5}") ? Integer.parseInt(args.get(2)) : -1;
                    }
                    serverList.entries.add(new ClientAPI_ServerEntry(arg1, arg1));
                    break;
                case "auth-user-pass":
                    authUserPass = true;
                    break;
                case "static-challenge":
                    staticChallenge = arg1;
                    staticChallengeEcho = args.size() > 2 && args.get(2).equals("1");
                    break;
                case "cert":
                case "pkcs12":
                    cert = true;
                    break;
                case "client-cert-not-required":
                    noCert = true;
                    break;
                case "auth-nocache":
                    allowPasswordSave = false;
                    break;
                case "setenv":
                    if (arg1.equals("PROFILE") && args.size() > 2) profileName = args.get(2);
                    if (args.size() > 2 && args.get(2).equals("0")) {
                        noCert |= arg1.equals("CLIENT_CERT");
                        allowPasswordSave &= !arg1.equals("ALLOW_PASSWORD_SAVE");
                    }
                    break;
            }
        }
        autologin = !authUserPass || authLines.size() >= 2;
        if (authLines.size() == 1) userlockedUsername = authLines.get(0);
        externalPki = !cert && !noCert;
        if (host == null || port < 1 || port > 65535) {
            error = true;
            message = host == null ? "ERR_PROFILE_NO_REMOTE: the profile has no remote directive" : "ERR_PROFILE_REMOTE_PORT: bad port";
        }
    }

    public boolean getError() { return error; }
    public String getMessage() { return message; }
    public boolean getAutologin() { return autologin; }
    public String getUserlockedUsername() { return userlockedUsername; }
    public boolean getExternalPki() { return externalPki; }
    public boolean getAllowPasswordSave() { return allowPasswordSave; }
    public String getStaticChallenge() { return staticChallenge; }
    public boolean getStaticChallengeEcho() { return staticChallengeEcho; }
    public String getProfileName() { return profileName; }
    public ClientAPI_ServerEntryVector getServerList() { return serverList; }
}
