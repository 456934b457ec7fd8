// Stand-in for PRDownloader's com.downloader.internal.DownloadRunnable: downloads the URL to
// dirPath/fileName (through a .temp file) and reports to the listener on the main thread.
package w3;

import android.os.Handler;
import android.os.Looper;

import downloader.DownloaderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import y3.a_2;

public final class c_2 implements Runnable {
    private final a_2 request;

    public c_2(a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.n = 2;
        File file = new File(request.b, request.c);
        File temp = new File(request.b, request.c + ".temp");
        r3.c_2 error = null;
        HttpURLConnection connection = null;
        try {
            new File(request.b).mkdirs();
            DownloaderConfig config = DownloaderConfig.instance;
            connection = config.httpClient.connect(request.a, config);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                error = new r3.c_2(code, "HTTP status " + code, null);
            } else {
                // Always writes from the start, with no Range header and no progress reports,
                // unlike PRDownloader, which can resume a partial .temp file and calls its
                // progress listener.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                file.delete();
                if (!temp.renameTo(file)) {
                    throw new IOException("Cannot rename " + temp + " to " + file);
                }
            }
        } catch (IOException e) {
            error = new r3.c_2(0, String.valueOf(e), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (error != null) {
            temp.delete();
        }
        request.n = error == null ? 3 : 4;
        b_2.a().a.remove(request.m);
        r3.c_2 failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                request.l.a();
            } else {
                request.l.b(failure);
            }
        });
    }
}
