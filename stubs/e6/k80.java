// Stand-in for a Google Mobile Ads internal: the concrete ads component (e6.k80) and its providers.
// Providers whose product ClientApi never reads give null.
package e6;

public class k80 extends j70 {
    public final k80 c = this;
    public final Version b;
    public final w92 G0 = () -> null;
    public final w92 H0 = G0;
    public final w92 p = G0;
    public final w92 V = G0;
    public final w92 i = G0;
    public final w92 o = G0;
    public final w92 W = G0;
    public final w92 a0_3 = hr0::new;
    public final w92 e0 = j5.c_2::new;
    public final w92 b0 = dy0::new;
    public final w92 U = m90::new;
    public final w92 P = it0::new;

    k80(int clientVersion) {
        b = new Version(new i20(clientVersion, false));
    }

    public static class Version {
        public final i20 v;

        Version(i20 v) {
            this.v = v;
        }
    }
}
