/*
 * Reads and writes whole text files in the app's private storage as UTF-8, using the Context
 * passed to each call rather than one kept by the instance; checkNotNull is a separate static
 * guard that rejects null arguments with a named message.
 */
package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes a text file in the app's private files directory.
 */
public class ProxyFileStore {

    public ProxyFileStore(Context context) {
    }

    public final String read(Context context, String fileName) throws IOException {
        try (InputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream, so the loop stops there and a zero-length
            // read simply goes round again.
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after every byte is collected keeps a multi-byte UTF-8 character that
            // is split across two 4096-byte reads intact.
            return out.toString("UTF-8");
        }
    }

    public final void write(Context context, String fileName, String text) throws IOException {
        // MODE_PRIVATE replaces any existing contents rather than appending to them.
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Throws a NullPointerException whose message starts with the given name, e.g. "text must not
     * be null".
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
