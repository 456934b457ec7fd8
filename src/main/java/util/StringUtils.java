/*
 * Two small string helpers: plain concatenation, and a StringBuilder started with the given text.
 */
package util;

public final class StringUtils {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
