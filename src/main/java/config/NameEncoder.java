/*
 * encode URL-encodes a name as UTF-8: spaces become + and reserved characters become percent
 * escapes, so "my vpn" becomes "my+vpn".
 */
package config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Profile titles are stored URL-encoded (UTF-8); Profile decodes them for display.
 */
public final class NameEncoder {

    /** null when the name cannot be encoded. */
    public final String encode(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
