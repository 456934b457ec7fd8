// Stand-in for the UMP consent SDK's FormError: an error code and message.
package consentapi;

public class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
