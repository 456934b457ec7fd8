// Stand-in for Google Mobile Ads' VersionInfoParcel (e6.i20): client version a, flag b.
package e6;

import android.os.Parcel;
import android.os.Parcelable;

public class i20 implements Parcelable {
    public static final Parcelable.Creator<i20> CREATOR = new Parcelable.Creator<i20>() {
        @Override
        public i20 createFromParcel(Parcel parcel) {
            return new i20(parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public i20[] newArray(int size) {
            return new i20[size];
        }
    };
    public final int a;
    public final boolean b;

    public i20(int clientVersion, boolean flag) {
        this.a = clientVersion;
        this.b = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
        parcel.writeInt(b ? 1 : 0);
    }
}
