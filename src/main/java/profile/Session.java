/*
 * Session cookie with a challenge and an expiry; Profile.hasValidSession discards it once
 * expiresAt passes.
 */
package profile;

public final class Session {
    public StaticChallenge challenge = new StaticChallenge();
    public long expiresAt;
    public String cookie;

    public final String toString() {
        return String.format("%s/%s/%s", this.challenge.toString(), this.cookie, Long.valueOf(this.expiresAt));
    }
}
