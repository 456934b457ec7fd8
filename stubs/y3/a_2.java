// Stand-in for PRDownloader's com.downloader.request.DownloadRequest: url (a), dirPath (b), fileName (c),
// sequence (d), future (e), listeners (k, l), download id (m), status (n: 1 queued, 2 running, 3 done, 4 failed).
package y3;

import java.util.concurrent.Future;

public final class a_2 {
    public final String a;
    public final String b;
    public final String c;
    public int d;
    public Future<?> e;
    public r3.b_2 k;
    public r3.a_2 l;
    public int m;
    public volatile int n;

    public a_2(c_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }
}
