/*
 * Holds a static challenge prompt, whether the response is echoed, and whether a response is
 * required; Profile always sets the last to true.
 */
package profile;

public final class StaticChallenge {
    public boolean echo;
    public boolean responseRequired;
    public String text;

    /**
     * Format is text/echo/responseRequired, for example "PIN/false/true".
     */
    public final String toString() {
        return String.format("%s/%b/%b", this.text, Boolean.valueOf(this.echo), Boolean.valueOf(this.responseRequired));
    }
}
