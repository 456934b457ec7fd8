// Stand-in for Tink's com.google.crypto.tink.subtle.Bytes: byte array helpers.
package bytes;

import java.io.ByteArrayOutputStream;

public final class Bytes {
    public static byte[] concat(byte[]... chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // No total-size overflow check, unlike Tink.
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
