/*
 * Abstract source of int values. DEFAULT is a serializable source whose nextInt delegates to
 * FALLBACK, which the platform support object supplies once, when this class is initialized.
 */
package random;

import java.io.Serializable;

public abstract class IntSource {
    public static final SerializableSource DEFAULT = new SerializableSource();
    public static final IntSource FALLBACK = platform.PlatformSupport.INSTANCE.defaultRandom();

    public abstract int nextInt();

    public static final class SerializableSource extends IntSource implements Serializable {
        @Override // random.IntSource
        public final int nextInt() {
            return IntSource.FALLBACK.nextInt();
        }
    }
}
