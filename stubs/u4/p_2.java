// Stand-in for Google Mobile Ads' VersionInfo (u4.p_2), printed as "major.minor.micro".
package u4;

public class p_2 {
    private final int major;
    private final int minor;
    private final int micro;

    public p_2(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
