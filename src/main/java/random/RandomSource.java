/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, into an IntSource.
 */
package random;

import java.util.Random;

public abstract class RandomSource extends IntSource {
    public abstract Random getRandom();

    @Override // random.IntSource
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
