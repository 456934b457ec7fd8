// Stand-in for Google Play services' AbstractSafeParcelable (w5.a_2).
package w5;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
