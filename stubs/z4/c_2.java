// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated z4.c_2).
package z4;

public interface c_2 {
    /**
     * Takes no argument, unlike onInitializationComplete, which receives an InitializationStatus.
     */
    void a();
}
