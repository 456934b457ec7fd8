// Stand-in for Kotlin's kotlin.random.jdk8.PlatformThreadLocalRandom: random ints from ThreadLocalRandom.
package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomSource;

public final class PlatformRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
