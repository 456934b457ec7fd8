// Stand-in for a Google Mobile Ads internal: overlay type 4, handed the overlay parcel (c5.x_2).
package c5;

import android.app.Activity;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import e6.ew;

public class x_2 implements ew {
    public x_2(Activity activity, AdOverlayInfoParcel parcel) {
    }
}
