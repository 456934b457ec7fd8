// Stand-in for Tink's com.google.crypto.tink.PrimitiveSet: the primitives of a keyset, found by
// their output prefix (TINK keys: 0x01 + 4-byte big-endian key id; RAW keys: no prefix).
package crypto;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PrimitiveSet<P> {
    public Entry<P> primary;
    private final List<Entry<P>> entries = new ArrayList<>();

    public static final class Entry<P> {
        public final P primitive;
        public final int keyId;
        private final byte[] identifier;

        Entry(P primitive, int keyId, byte[] identifier) {
            this.primitive = primitive;
            this.keyId = keyId;
            this.identifier = identifier;
        }

        public byte[] getIdentifier() {
            return identifier.clone();
        }
    }

    /** Adds a primitive with a TINK prefix, or with none if raw. */
    public Entry<P> addPrimitive(P primitive, int keyId, boolean raw) {
        // Key id 7 gives 01 00 00 00 07; Tink's LEGACY and CRUNCHY keys, prefixed 00 plus the key
        // id, are never made here.
        byte[] identifier = raw ? new byte[0] : ByteBuffer.allocate(5).put((byte) 1).putInt(keyId).array();
        Entry<P> entry = new Entry<>(primitive, keyId, identifier);
        entries.add(entry);
        return entry;
    }

    /** No monitoring annotations are held by this stand-in. */
    public boolean isMonitored() {
        return false;
    }

    public List<Entry<P>> getByPrefix(byte[] prefix) {
        List<Entry<P>> result = new ArrayList<>();
        for (Entry<P> entry : entries) {
            if (Arrays.equals(entry.identifier, prefix)) {
                result.add(entry);
            }
        }
        return result;
    }

    public List<Entry<P>> getRawEntries() {
        return getByPrefix(new byte[0]);
    }
}
