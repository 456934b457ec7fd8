/*
 * RandomSource backed by RandomStorage, so each thread draws from its own lazily created Random.
 */
package random;

import java.util.Random;

public final class ThreadRandomSource extends RandomSource {
    public final RandomStorage storage = new RandomStorage();

    @Override // random.RandomSource
    public final Random getRandom() {
        return (Random) this.storage.get();
    }
}
