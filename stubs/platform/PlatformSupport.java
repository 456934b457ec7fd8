// Stand-in for Kotlin's kotlin.internal.PlatformImplementationsKt: the platform implementation in use,
// the most derived one the app has (app.ads.sdk.AdFormFactory).
package platform;

import app.ads.sdk.AdFormFactory;
import compat.ExceptionCompat;
import random.IntSource;

public final class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    private final ExceptionCompat implementation = new AdFormFactory();

    public IntSource defaultRandom() {
        return implementation.createForm();
    }
}
