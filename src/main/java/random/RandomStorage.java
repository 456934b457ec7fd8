/*
 * Thread-local that lazily creates a separate Random for each thread on its first get.
 */
package random;

import java.util.Random;

public final class RandomStorage extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return new Random();
    }
}
