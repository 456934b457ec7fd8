// Stand-in for a Google Mobile Ads internal: out-of-context tester / service interface (b5.w1_2).
package b5;

public interface w1_2 {
}
