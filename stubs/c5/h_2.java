// Stand-in for Google Mobile Ads' AdLauncherIntentInfoParcel (c5.h_2).
package c5;

import android.os.Parcelable;

public interface h_2 extends Parcelable {
}
