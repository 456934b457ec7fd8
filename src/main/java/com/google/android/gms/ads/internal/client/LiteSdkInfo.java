/*
 * Supplies a new bt as adapter creator and a fixed x2_2 record of two numeric codes and a version
 * string.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import b5.b1;
import b5.x2_2;

import e6.bt;
import e6.et;

public class LiteSdkInfo extends b1 {
    public LiteSdkInfo(Context context) {
    }

    @Override
    public et getAdapterCreator() {
        return new bt();
    }

    @Override
    public x2_2 getLiteSdkVersion() {
        return new x2_2(233012802, 233012000, "22.4.0");
    }
}
