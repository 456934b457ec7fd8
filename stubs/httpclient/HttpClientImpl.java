// Stand-in for PRDownloader's com.downloader.httpclient.DefaultHttpClient: opens the GET with the
// configured timeouts and User-Agent, following up to 10 redirects (also between http and https).
package httpclient;

import downloader.DownloaderConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClientImpl {
    public HttpURLConnection connect(String url, DownloaderConfig config) throws IOException {
        URL target = new URL(url);
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            // No Range header is sent, unlike PRDownloader's client, which asks for bytes from the
            // downloaded count so a download resumes.
            connection.setRequestProperty("User-Agent", config.userAgent);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code < 300 || code > 399 || location == null || redirects == 10) {
                return connection;
            }
            connection.disconnect();
            target = new URL(target, location);
        }
    }
}
