/*
 * Mutable holder of credentials, proxy and retry data; Profile.obtainState treats expiresAt 0 as
 * never expiring.
 */
package profile;

import android.content.Intent;

public final class AuthState {
    public String username;
    public boolean allowCredsDialog;
    public long expiresAt;
    public String password;
    public Intent intent;
    public boolean locked;
    public String profileName;
    public int retries;
    public ProxyList.ProxyEntry proxy;
}
