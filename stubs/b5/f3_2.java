// Stand-in for Google Mobile Ads' fallback ad manager (b5.f3_2), handed to too-old clients.
package b5;

public class f3_2 implements l0_2 {
}
