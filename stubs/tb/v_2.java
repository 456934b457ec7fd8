// Stand-in for OkHttp's okhttp3.Request and Request.Builder (a_2): a GET of one URL.
package tb;

import java.net.MalformedURLException;
import java.net.URL;

public final class v_2 {
    public final URL a;

    v_2(URL url) {
        this.a = url;
    }

    public static final class a_2 {
        private URL url;

        /** Builder.url(String): OkHttp throws IllegalArgumentException for a URL it cannot use. */
        public a_2 d(String url) {
            try {
                URL parsed = new URL(url);
                // ws: and wss: URLs are rejected here, unlike OkHttp, which rewrites them to http:
                // and https:.
                if (!parsed.getProtocol().equals("http") && !parsed.getProtocol().equals("https")) {
                    throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + parsed.getProtocol() + "'");
                }
                this.url = parsed;
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("Invalid URL: " + url, e);
            }
            return this;
        }

        public v_2 a() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new v_2(url);
        }
    }
}
