// Stand-in for Google Mobile Ads' lite ad manager (a5.p_2).
package a5;

import android.content.Context;

import b5.d4_2;
import b5.l0_2;

import e6.i20;

public class p_2 implements l0_2 {
    public p_2(Context context, d4_2 adSize, String adUnitId, i20 versionInfo) {
    }
}
