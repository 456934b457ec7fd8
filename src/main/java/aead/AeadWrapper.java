package aead;

import bytes.Bytes;

import crypto.Aead;
import crypto.PrimitiveSet;
import crypto.PrimitiveWrapper;

import internal.MonitoringRegistry;
import internal.MonitoringUtil;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Logger;

import monitoring.MonitoringClient;

/**
 * Wraps multiple AEAD primitives behind an {@link Aead} object.
 *
 * <p>The returned primitive works with a keyset (rather than a single key). To encrypt, it uses the
 * primary key in the keyset, and prepends to the ciphertext a certain prefix associated with the
 * primary key. To decrypt, the primitive uses the prefix of the ciphertext to efficiently select
 * the right key in the set. If the keys associated with the prefix do not work, the primitive tries
 * all keys without a prefix.
 */
public final class AeadWrapper implements PrimitiveWrapper {
    public static final Logger LOGGER = Logger.getLogger(AeadWrapper.class.getName());

    public AeadWrapper() {}

    @Override
    public Class<Aead> getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Class<Aead> getInputPrimitiveClass() {
        return Aead.class;
    }

    /**
     * A {@link Aead} implementation that uses the underlying primitive set for encryption/decryption.
     */
    public static final class WrappedAead implements Aead {
        public final PrimitiveSet<Aead> primitiveSet;
        /**
         * Both monitors end up as DO_NOTHING_LOGGER in either branch.
         */
        public final MonitoringClient.Logger encMonitor;
        public final MonitoringClient.Logger decMonitor;

        public WrappedAead(PrimitiveSet<Aead> primitiveSet) {
            this.primitiveSet = primitiveSet;
            // In the monitored case the client, the keyset info and the loggers are still
            // requested, but the results are not kept.
            if (primitiveSet.isMonitored()) {
                MonitoringClient client = MonitoringRegistry.GLOBAL.getMonitoringClient();
                MonitoringUtil.getKeysetInfo(primitiveSet);
                client.createLogger();
                this.encMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
                client.createLogger();
                this.decMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
            } else {
                this.encMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
                this.decMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
            }
        }

        @Override
        public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
                throws GeneralSecurityException {
            try {
                // The output is the primary's identifier followed by the primary's ciphertext, so
                // decrypt can route by the prefix.
                byte[] ciphertext =
                        Bytes.concat(
                                primitiveSet.primary.getIdentifier(),
                                primitiveSet.primary.primitive.encrypt(plaintext, associatedData));
                int length = plaintext.length;
                Objects.requireNonNull(encMonitor);
                return ciphertext;
            } catch (GeneralSecurityException e) {
                Objects.requireNonNull(encMonitor);
                throw e;
            }
        }

        /**
         * @throws GeneralSecurityException if no key can decrypt the ciphertext.
         */
        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
                throws GeneralSecurityException {
            // A prefixed ciphertext starts with a 5-byte key prefix.
            if (ciphertext.length > 5) {
                byte[] prefix = Arrays.copyOf(ciphertext, 5);
                byte[] ciphertextNoPrefix =
                        Arrays.copyOfRange(
                                ciphertext, 5, ciphertext.length);
                // Every entry sharing the prefix is tried in order. A failure is logged and the
                // next entry is tried, and if none succeeds control falls through to the raw keys.
                for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getByPrefix(prefix)) {
                    try {
                        byte[] output = entry.primitive.decrypt(ciphertextNoPrefix, associatedData);
                        Objects.requireNonNull(decMonitor);
                        return output;
                    } catch (GeneralSecurityException e) {
                        LOGGER.info(
                                "ciphertext prefix matches a key, but cannot decrypt: " + e);
                        continue;
                    }
                }
                // Let's try all RAW keys.
            }
            // Raw keys get the whole ciphertext, including any bytes that looked like a prefix,
            // because raw ciphertexts carry none. Their failures are skipped silently.
            for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getRawEntries()) {
                try {
                    byte[] output = entry.primitive.decrypt(ciphertext, associatedData);
                    Objects.requireNonNull(decMonitor);
                    return output;
                } catch (GeneralSecurityException e) {
                    continue;
                }
            }
            Objects.requireNonNull(decMonitor);
            // Reached only when no prefixed or raw key decrypts. The message does not say which
            // keys were tried.
            throw new GeneralSecurityException("decryption failed");
        }
    }

    @Override
    public Object getPrimitive(final PrimitiveSet primitiveSet) {
        // The set is unchecked and is assumed to hold Aead entries.
        return new WrappedAead(primitiveSet);
    }

    /** Shared instance. */
    public static final AeadWrapper INSTANCE = new AeadWrapper();
}
