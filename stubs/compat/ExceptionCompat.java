// Stand-in for Kotlin's kotlin.internal.PlatformImplementations: the base platform implementation
// (suppressed exceptions, default random source) that newer platforms override.
package compat;

import random.IntSource;
import random.ThreadRandomSource;

public class ExceptionCompat {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Throwable.class.getMethod("addSuppressed", Throwable.class).invoke(cause, exception);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public IntSource createForm() {
        return new ThreadRandomSource();
    }
}
