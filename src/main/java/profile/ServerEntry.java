/*
 * Server and friendly name pair; toString gives them as server/friendlyName.
 */
package profile;

public final class ServerEntry {
    public String friendlyName;
    public String server;

    public final String toString() {
        return String.format("%s/%s", this.server, this.friendlyName);
    }
}
