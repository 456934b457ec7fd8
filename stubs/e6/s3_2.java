// Stand-in for Google Play services' SafeParcelWriter (e6.s3_2): u writes the header and a size slot,
// each field is written as its id and value, D fills in the size. c5.n_2 reads this back.
package e6;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class s3_2 {
    public static int u(Parcel parcel, int header) {
        parcel.writeInt(header);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void D(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void n(Parcel parcel, int id, Parcelable value, int flags) {
        write(parcel, id, value);
    }

    public static void j(Parcel parcel, int id, IBinder value) {
        write(parcel, id, value);
    }

    public static void o(Parcel parcel, int id, String value) {
        write(parcel, id, value);
    }

    public static void f(Parcel parcel, int id, boolean value) {
        write(parcel, id, value);
    }

    public static void k(Parcel parcel, int id, int value) {
        write(parcel, id, value);
    }

    /**
     * The id goes out as a bare int, then Parcel.writeValue adds a type tag; SafeParcelWriter
     * instead writes one packed id-and-size header, then the raw value.
     */
    private static void write(Parcel parcel, int id, Object value) {
        parcel.writeInt(id);
        parcel.writeValue(value);
    }
}
