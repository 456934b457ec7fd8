// Stand-in for Google Mobile Ads' AdOverlayInfoParcel creator (c5.n_2): reads what e6.s3_2 writes
// (header, size, then id and value pairs) and calls the reading constructor in id order.
package c5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import e6.i20;

public class n_2 implements Parcelable.Creator<AdOverlayInfoParcel> {
    @Override
    public AdOverlayInfoParcel createFromParcel(Parcel parcel) {
        parcel.readInt();
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        Object[] v = new Object[29];
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            v[id] = parcel.readValue(n_2.class.getClassLoader());
        }
        return new AdOverlayInfoParcel((h_2) v[2], (IBinder) v[3], (IBinder) v[4], (IBinder) v[5], (IBinder) v[6],
                (String) v[7], (Boolean) v[8], (String) v[9], (IBinder) v[10], (Integer) v[11], (Integer) v[12],
                (String) v[13], (i20) v[14], (String) v[16], (a5.i_2) v[17], (IBinder) v[18], (String) v[19],
                (String) v[24], (String) v[25], (IBinder) v[26], (IBinder) v[27], (IBinder) v[28]);
    }

    @Override
    public AdOverlayInfoParcel[] newArray(int size) {
        return new AdOverlayInfoParcel[size];
    }
}
