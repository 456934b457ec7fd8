/*
 * Builds an in-memory profile from an evaluated client configuration and tracks its cached
 * credential and session state. The constructor copies settings, an optional static challenge and
 * the server list out of ClientAPI_EvalConfig. Later, obtainState and hasValidSession drop expired
 * AuthState and Session objects, checking them against SystemClock.elapsedRealtime. The source
 * value decides how the title is built and whether the profile counts as stored.
 */
package profile;

import android.os.SystemClock;
import android.util.Log;

import config.NameEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.alrolin.openvpn.ClientAPI_EvalConfig;
import net.alrolin.openvpn.ClientAPI_ServerEntry;
import net.alrolin.openvpn.ClientAPI_ServerEntryVector;

public final class Profile {
    public boolean allowPasswordSave;
    public boolean autologin;
    public AuthState cachedState;
    public boolean externalPki;
    public String name;
    public String epkiAlias;
    public String profileName;
    public String rawName;
    public model.ItemList servers;
    public Session session;
    public String source;
    public StaticChallenge staticChallenge;
    public String userlockedUsername;

    /**
     * source and rawName are kept as given, name is rawName URL-decoded as UTF-8, and every other
     * field comes from the evaluated config.
     */
    public Profile(String source, String rawName, ClientAPI_EvalConfig clientAPI_EvalConfig) {
        String displayName;
        ClientAPI_ServerEntry clientAPI_ServerEntry;
        this.source = source;
        this.rawName = rawName;
        try {
            // Decoding turns %XX escapes and '+' into characters, so 'My%20VPN+1' becomes 'My VPN
            // 1'; if decoding throws, the raw name is used unchanged.
            displayName = URLDecoder.decode(this.rawName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("ProfileExit", "profile name is not support encode", e);
            displayName = rawName;
        }
        this.name = displayName;
        // On an evaluation error the constructor stops here, leaving userlockedUsername,
        // staticChallenge, profileName and servers null and the flags false.
        if (clientAPI_EvalConfig.getError()) {
            clientAPI_EvalConfig.getMessage();
            return;
        }
        this.userlockedUsername = clientAPI_EvalConfig.getUserlockedUsername();
        this.autologin = clientAPI_EvalConfig.getAutologin();
        this.externalPki = clientAPI_EvalConfig.getExternalPki();
        this.allowPasswordSave = clientAPI_EvalConfig.getAllowPasswordSave();
        String challengeText = clientAPI_EvalConfig.getStaticChallenge();
        // An empty challenge string means no static challenge, so staticChallenge stays null;
        // otherwise responseRequired is always set to true.
        if (challengeText.length() > 0) {
            StaticChallenge challenge = new StaticChallenge();
            challenge.text = challengeText;
            challenge.echo = clientAPI_EvalConfig.getStaticChallengeEcho();
            challenge.responseRequired = true;
            this.staticChallenge = challenge;
        }
        this.profileName = clientAPI_EvalConfig.getProfileName();
        clientAPI_EvalConfig.getProfileName();
        this.servers = new model.ItemList();
        ClientAPI_ServerEntryVector serverList = clientAPI_EvalConfig.getServerList();
        // The vector size is cast to int for the loop, and each entry is copied into a new
        // ServerEntry in list order.
        int size = (int) serverList.size();
        for (int i = 0; i < size; i++) {
            clientAPI_ServerEntry = serverList.get(i);
            ServerEntry serverEntry = new ServerEntry();
            serverEntry.server = clientAPI_ServerEntry.getServer();
            serverEntry.friendlyName = clientAPI_ServerEntry.getFriendlyName();
            this.servers.items.add(serverEntry);
        }
    }

    public final AuthState obtainState(boolean create) {
        AuthState authState = this.cachedState;
        // The cached state is reused unless it is missing or expired; expiresAt 0 means it never
        // expires. On refresh, create chooses a new AuthState over null.
        if (authState == null || (authState.expiresAt != 0 && SystemClock.elapsedRealtime() > this.cachedState.expiresAt)) {
            this.cachedState = create ? new AuthState() : null;
        }
        return this.cachedState;
    }

    /**
     * Clears an expired session as a side effect; unlike obtainState, an expiresAt of 0 has no
     * special meaning here, so such a session counts as expired.
     */
    public final boolean hasValidSession() {
        Session session = this.session;
        if (session != null && SystemClock.elapsedRealtime() > session.expiresAt) {
            this.session = null;
        }
        return this.session != null;
    }

    /**
     * Bundled profiles show their raw name; others show the NameEncoder form of the decoded name,
     * or the raw name when the encoder returns null.
     */
    public final String getTitle() {
        String str = this.source;
        if (str != null && str.equals("bundled")) {
            return this.rawName;
        }
        String a = new NameEncoder().encode(this.name);
        return a == null ? this.rawName : a;
    }

    public final boolean isImported() {
        String str = this.source;
        return str != null && str.equals("imported");
    }

    /**
     * True for imported and bundled profiles; a null or any other source gives false.
     */
    public final boolean isStored() {
        String str = this.source;
        return str != null && (str.equals("imported") || this.source.equals("bundled"));
    }

    /**
     * servers.toString() needs servers to be set; a null challenge or session prints as the text
     * null.
     */
    public final String toString() {
        Object[] objArr = new Object[9];
        objArr[0] = this.name;
        objArr[1] = this.rawName;
        objArr[2] = this.userlockedUsername;
        objArr[3] = Boolean.valueOf(this.autologin);
        objArr[4] = Boolean.valueOf(this.externalPki);
        objArr[5] = this.epkiAlias;
        objArr[6] = this.servers.toString();
        StaticChallenge staticChallenge = this.staticChallenge;
        objArr[7] = staticChallenge != null ? staticChallenge.toString() : "null";
        Session session = this.session;
        objArr[8] = session != null ? session.toString() : "null";
        return String.format("Profile name='%s' ofn='%s' userlock=%s auto=%b epki=%b/%s sl=%s sc=%s dc=%s", objArr);
    }
}
