// Stand-in for PRDownloader's com.downloader.internal.DownloadRequestQueue: the requests by id (a) and
// the sequence generator (b).
package w3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import y3.a_2;

public final class b_2 {
    private static b_2 instance;

    public final Map<Integer, a_2> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
