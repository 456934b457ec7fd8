// Stand-in for the UMP consent SDK's internal error, turned into the public FormError.
package consentsdk;

import consentapi.FormError;

public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
