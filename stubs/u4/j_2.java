// Stand-in for Google Mobile Ads' LoadAdError (u4.j_2). No ad network can be reached here, so every
// load reports a network error (code 2); "no fill" (code 3) comes only when a test asks for it.
package u4;

public class j_2 extends a_2 {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every ad load reports here. */
    public static j_2 networkError() {
        return new j_2(2, "Network error.", "com.google.android.gms.ads");
    }

    /** "No fill": only a test's own call on the rewarded-ad stand-in asks for it. */
    public static j_2 noFill() {
        return new j_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
