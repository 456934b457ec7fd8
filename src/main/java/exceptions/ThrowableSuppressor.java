/*
 * Attaches a suppressed exception to a cause, using Throwable.addSuppressed where the platform has
 * it and the superclass fallback otherwise.
 */
package exceptions;

import android.os.Build;

import compat.ExceptionCompat;

import java.lang.reflect.Field;

import util.ProxyFileStore;

public class ThrowableSuppressor extends ExceptionCompat {

    public static final class SdkVersion {

        /**
         * Read by reflection so the class also loads where Build.VERSION is absent; null means
         * unknown, which includes a missing field, a non-Integer value or a value not above zero.
         */
        public static final Integer SDK_INT;

        static {
            Integer sdkIntValue = null;
            try {
                Class<?> clazz = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = clazz.getField("SDK_INT");
                Object valueObject = sdkIntField.get(null);
                if (valueObject instanceof Integer) {
                    sdkIntValue = (Integer) valueObject;
                }
            } catch (Throwable ignore) {
                // We didn't find the field, or we could not read it, or the value wasn't an int
            }

            SDK_INT = sdkIntValue != null && sdkIntValue > 0 ? sdkIntValue : null;
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        ProxyFileStore.checkNotNull(cause, "cause");
        ProxyFileStore.checkNotNull(exception, "exception");
        // Unknown versions take the native path, as do API 19 and later, since
        // Throwable.addSuppressed arrived in Android at KitKat.
        if (SdkVersion.SDK_INT == null || SdkVersion.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
