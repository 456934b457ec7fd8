/*
 * Endpoint URLs are rebuilt from the server property on every call, so a changed property takes
 * effect on the next request. Each key method returns a preference name, and its _value partner
 * returns the built-in id. Time values are in milliseconds. buildHeader turns the chosen proxy
 * options into profile directive lines.
 */
package config;

import android.text.format.DateUtils;

/**
 * The backend endpoints, the ad-setting keys with their built-in ids, the add-time units and the
 * payload header. Every endpoint hangs off one base URL, the system property "appvpn.server".
 */
public final class AppConfig {
    /**
     * Names the system property that holds the base URL. The endpoint paths start with a slash, so
     * a base URL ending in one produces a double slash.
     */
    public static final String SERVER_PROPERTY = "appvpn.server";

    /**
     * The property is read on every call, and a local address is used when it is unset.
     */
    private static String server() {
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080");
    }

    public static String ViewFile() {
        return server() + "/ViewFile";
    }

    public static String ViewApp() {
        return server() + "/ViewApp";
    }

    public static String ViewProsim() {
        return server() + "/ViewProsim";
    }

    public static String AdsTrue() {
        return server() + "/AdsTrue";
    }

    // Keys under which ConsentConfigLoader.saveConfig stores the ad ids, and the ids used until then.
    public static String app_id() {
        return "app_id";
    }

    public static String app_id_value() {
        return "ca-app-pub-3940256099942544~3347511713";
    }

    public static String open_app() {
        return "open_app";
    }

    public static String open_app_value() {
        return "ca-app-pub-3940256099942544/9257395921";
    }

    public static String banner() {
        return "banner";
    }

    public static String banner_value() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public static String mInterestitials() {
        return "mInterestitials";
    }

    public static String mInterestitials_value() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    public static String reward() {
        return "reward";
    }

    public static String reward_value() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    /** Milliseconds per hour: the add time is counted in hours. */
    public static long hourMillis() {
        // DateUtils.HOUR_IN_MILLIS is 3,600,000.
        return DateUtils.HOUR_IN_MILLIS;
    }

    /** The most time the balance may hold, in milliseconds. */
    public static long maxBalanceMillis() {
        // 24 × 3,600,000 = 86,400,000 ms.
        return 24 * hourMillis();
    }

    /** The payload lines appended to a profile: the host and the chosen headers and options. */
    public static String buildHeader(String host, boolean xOnlineHost, boolean xForwardHost, boolean xForwardedFor,
                                     boolean keepAlive, boolean pull, boolean redirectGateway) {
        // The header starts with a newline, so the payload begins on its own line. The Host line
        // is always written, whatever the flags.
        StringBuilder header = new StringBuilder("\nhttp-proxy-option CUSTOM-HEADER Host " + host + "\n");
        // Each optional header repeats the same host value. The flags only add lines and never
        // change the Host line.
        if (xOnlineHost) {
            header.append("http-proxy-option CUSTOM-HEADER X-Online-Host ").append(host).append('\n');
        }
        if (xForwardHost) {
            header.append("http-proxy-option CUSTOM-HEADER X-Forward-Host ").append(host).append('\n');
        }
        if (xForwardedFor) {
            header.append("http-proxy-option CUSTOM-HEADER X-Forwarded-For ").append(host).append('\n');
        }
        if (keepAlive) {
            header.append("http-proxy-option CUSTOM-HEADER Connection Keep-Alive\n");
        }
        // For example, host h with only pull set gives \nhttp-proxy-option CUSTOM-HEADER Host
        // h\npull\n.
        if (pull) {
            header.append("pull\n");
        }
        if (redirectGateway) {
            header.append("redirect-gateway def1\n");
        }
        return header.toString();
    }
}
