// Stand-in for Google Mobile Ads' LiteSdkVersion parcel (b5.x2_2): two version numbers and a name.
package b5;

public class x2_2 {
    public final int a;
    public final int b;
    public final String c;

    public x2_2(int sdkVersion, int minVersion, String name) {
        this.a = sdkVersion;
        this.b = minVersion;
        this.c = name;
    }
}
