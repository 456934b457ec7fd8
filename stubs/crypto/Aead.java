// Stand-in for Tink's com.google.crypto.tink.Aead: authenticated encryption with associated data.
package crypto;

import java.security.GeneralSecurityException;

public interface Aead {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
