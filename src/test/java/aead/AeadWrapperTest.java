/*
 * Checks the AEAD wrapper built from a PrimitiveSet: encryption goes through the primary, and
 * decryption finds the right key either from the ciphertext's prefix or by trying the raw keys. A
 * reversible toy cipher stands in for real keys, so every expected byte can be checked directly.
 */
package aead;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import crypto.Aead;
import crypto.PrimitiveSet;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import org.junit.Test;

public class AeadWrapperTest {
    /** Toy AEAD: a key byte tag, then the plaintext XORed with the key. */
    static Aead toy(byte key) {
        return new Aead() {
            public byte[] encrypt(byte[] pt, byte[] ad) {
                byte[] out = new byte[pt.length + 1];
                out[0] = key;
                for (int i = 0; i < pt.length; i++) out[i + 1] = (byte) (pt[i] ^ key);
                return out;
            }

            public byte[] decrypt(byte[] ct, byte[] ad) throws GeneralSecurityException {
                // Rejecting an empty ciphertext or a tag mismatch with an exception is what makes
                // the wrapper try other candidates.
                if (ct.length == 0 || ct[0] != key) throw new GeneralSecurityException("wrong key");
                byte[] out = new byte[ct.length - 1];
                for (int i = 0; i < out.length; i++) out[i] = (byte) (ct[i + 1] ^ key);
                return out;
            }
        };
    }

    @Test
    public void encryptsWithPrimaryAndDecryptsByPrefixOrRawKey() throws Exception {
        byte[] pt = "hello aead".getBytes(StandardCharsets.UTF_8);
        PrimitiveSet<Aead> set = new PrimitiveSet<>();
        set.addPrimitive(toy((byte) 3), 7, false);
        set.primary = set.addPrimitive(toy((byte) 5), 0x01020304, false);
        Aead raw = toy((byte) 9);
        // The true flag adds this key as raw, so what it encrypts carries no key-id prefix.
        set.addPrimitive(raw, 11, true);
        Aead aead = (Aead) AeadWrapper.INSTANCE.getPrimitive(set);

        byte[] ct = aead.encrypt(pt, null);
        // The first five bytes are a byte of 1 followed by the primary's id 0x01020304 written as
        // 1, 2, 3, 4.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, Arrays.copyOf(ct, 5));
        assertArrayEquals(pt, aead.decrypt(ct, null));
        // A ciphertext from the raw key has no matching prefix, so it can only succeed through the
        // wrapper's fallback to raw keys.
        assertArrayEquals(pt, aead.decrypt(raw.encrypt(pt, null), null));
        try {
            // Key 42 is not in the set, so every candidate fails and the wrapper's own message
            // "decryption failed" is expected rather than the toy's "wrong key".
            aead.decrypt(toy((byte) 42).encrypt(pt, null), null);
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("decryption failed", e.getMessage());
        }
    }
}
