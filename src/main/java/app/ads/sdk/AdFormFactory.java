/*
 * Chooses one of two IntSource implementations from the platform API level, which the nested
 * SdkVersion holder reads once by reflection when it is first used. A known level below 34 gives
 * ThreadRandomSource, while 34 or above, or no usable level, gives PlatformRandomSource.
 */
package app.ads.sdk;

import exceptions.ThrowableSuppressor;

import platformrandom.PlatformRandomSource;

import random.IntSource;
import random.ThreadRandomSource;

public class AdFormFactory extends ThrowableSuppressor {

    @Override
    public final IntSource createForm() {
        boolean useLegacy;
        Integer sdkInt = SdkVersion.sdkInt;

        // A null level counts as not legacy, so API 33 yields ThreadRandomSource while 34 or an
        // unknown level yields PlatformRandomSource.
        useLegacy = (sdkInt != null && sdkInt < 34);

        return useLegacy ? new ThreadRandomSource() : new PlatformRandomSource();
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer parsedApi = null;

            // Read reflectively so this also works where android.os.Build is absent.
            try {
                Class<?> build = Class.forName("android.os.Build$VERSION");
                Object value = build.getField("SDK_INT").get(null);

                if (value instanceof Integer) {
                    parsedApi = (Integer) value;
                }
            } catch (Throwable ignored) {
            }

            // Any lookup failure, a non-Integer value, or a level of zero or below leaves sdkInt
            // null.
            sdkInt = (parsedApi != null && parsedApi > 0) ? parsedApi : null;
        }
    }
}
