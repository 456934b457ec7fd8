// Stand-in for zip4j's net.lingala.zip4j.exception.ZipException: wraps zip4j's exception; the message is never null.
package cb;

import java.io.IOException;

public final class a_2 extends IOException {
    public a_2(IOException cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
