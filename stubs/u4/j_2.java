// Stand-in for Google Mobile Ads' LoadAdError (u4.j_2). Code 3 is "no fill", the only load result here.
package u4;

public class j_2 extends a_2 {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every ad load reports here. */
    public static j_2 noFill() {
        return new j_2(3, "No fill.", "com.google.android.gms.ads");
    }
}
