// Stand-in for Volley's com.android.volley.toolbox.StringRequest over HttpURLConnection: POSTs the
// o() params as a form (GET when there are none) and gives the body as a String.
package p2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import o2.a_2;
import o2.k_2;
import o2.l_2;
import o2.m_2;
import o2.p_2;
import o2.r_2;
import o2.s_2;
import o2.t_2;

/**
 * Picks POST only when o() gives fields, else GET; Volley's StringRequest takes its method from
 * its constructor instead.
 */
public class i_2 {
    public final String url;
    public final p_2.b_2 listener;
    public final p_2.a_2 errorListener;

    public i_2(String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Request.getParams(): the form fields to POST; null sends a GET. */
    public Map<String, String> o() {
        return null;
    }

    /** Runs the request on the calling thread. Volley's default policy: 2500 ms, one retry at 5000 ms. */
    public final String perform() throws t_2 {
        int timeout = 2500;
        for (int attempt = 0; ; attempt++) {
            try {
                return fetch(timeout);
            } catch (SocketTimeoutException e) {
                if (attempt == 1) {
                    throw new s_2(e);
                }
                timeout *= 2;
            }
        }
    }

    private String fetch(int timeout) throws SocketTimeoutException, t_2 {
        HttpURLConnection connection;
        int code;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            Map<String, String> params = o();
            if (params != null && !params.isEmpty()) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            code = connection.getResponseCode();
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            // A malformed URL also ends up here as a no-connection error, where Volley throws a
            // RuntimeException.
            throw new m_2(e);
        }
        byte[] data;
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            data = bytes.toByteArray();
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            throw new k_2(e);
        } finally {
            connection.disconnect();
        }
        if (code >= 200 && code < 300) {
            // The body is always decoded as UTF-8, while Volley's StringRequest uses the
            // Content-Type charset and defaults to ISO-8859-1.
            return new String(data, StandardCharsets.UTF_8);
        }
        l_2 response = new l_2(code, data);
        if (code == 401 || code == 403) {
            // Volley retries 401 and 403 under its retry policy; here they fail at once.
            throw new a_2(response);
        }
        throw new r_2(response);
    }
}
