// Stand-in for Google Mobile Ads' InterstitialAdParameterParcel, the overlay options (a5.i_2).
package a5;

import android.os.Parcelable;

public interface i_2 extends Parcelable {
}
