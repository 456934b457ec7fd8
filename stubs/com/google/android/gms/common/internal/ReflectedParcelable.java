// Stand-in for Google Play services' ReflectedParcelable marker interface.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public interface ReflectedParcelable extends Parcelable {
}
