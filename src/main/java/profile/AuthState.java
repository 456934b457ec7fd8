package profile;

import android.content.Intent;

public final class AuthState {
    public String address;
    public boolean active;
    /**
     * Zero means no expiry. Otherwise Profile.obtainState discards this state once elapsedRealtime
     * passes it.
     */
    public long expiresAt;
    public String host;
    public Intent intent;
    public boolean locked;
    public String message;
    public int retries;
    public ProxyList.ProxyEntry status;
}
