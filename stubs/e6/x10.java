// Stand-in for a Google Mobile Ads internal: the client-side ads helper holder (e6.x10.b).
package e6;

public class x10 {
    public static final ek1 b = new ek1();
}
