/*
 * Reads the default locale's language at call time, so a locale change shows on the next call.
 */
package lang;

import java.util.Locale;

public final class LanguageHelper {

    /**
     * True when the device language is the given ISO code, for example "th".
     */
    public static boolean isLanguage(String code) {
        return Locale.getDefault().getLanguage().equals(code);
    }
}
