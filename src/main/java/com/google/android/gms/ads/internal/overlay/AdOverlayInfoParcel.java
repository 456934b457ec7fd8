/*
 * Carries the state an ad overlay screen needs, as a Parcelable that can travel inside an Intent.
 * Each convenience constructor fixes the overlay type E and fills only the fields that type uses,
 * leaving the rest null, false or a set number; ClientApi.u0 later reads E to choose the handler.
 * writeToParcel writes the fields under numbered tags, and the IBinder constructor takes them back
 * in the same tag order. q pulls an instance out of an Intent.
 */
package com.google.android.gms.ads.internal.overlay;

import a5.i_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import b5.r_2;

import c5.h_2;
import c5.n_2;
import c5.o_2;
import c5.y_2;

import c6.b_2;

import com.google.android.gms.common.internal.ReflectedParcelable;

import e6.i20;
import e6.jo;
import e6.lo;
import e6.mj;
import e6.ng0;
import e6.s3_2;
import e6.xv;
import e6.yj0;
import e6.z50;

import w5.a_2;

public final class AdOverlayInfoParcel extends a_2 implements ReflectedParcelable {
    public static final Parcelable.Creator<AdOverlayInfoParcel> CREATOR = new n_2();
    public final h_2 u;
    public final b5.a_2 v;
    public final o_2 w;
    public final z50 x;
    public final jo J;
    public final lo y;
    public final String z;
    public final boolean A;
    public final String B;
    public final y_2 C;
    public final int D;
    /**
     * E is the overlay type read by ClientApi.u0. Each convenience constructor sets it to a fixed
     * value from 1 to 5, while the IBinder constructor takes it from its arguments.
     */
    public final int E;
    public final String F;
    public final i20 G;
    public final String H;
    public final i_2 I;
    public final String K;
    public final String L;
    public final String M;
    public final ng0 N;
    public final yj0 O;
    public final xv P;

    /**
     * Parameters follow the tag order of writeToParcel, so the fifth binder fills y (tag 6) and
     * the later actionListenerBinder fills J (tag 18). Each binder goes through c6.a_2.a_3.f0 and
     * b_2.g0 and is cast to its field's type, mirroring the new b_2<>(...) wrapping used when
     * writing.
     */
    public AdOverlayInfoParcel(h_2 info, IBinder listenerBinder, IBinder callbackBinder, IBinder hostBinder, IBinder actionHandlerBinder, String content, boolean enabled, String contentBase, IBinder overlayCallbackBinder, int mode, int overlayType, String message, i20 versionInfo, String tag, i_2 options, IBinder actionListenerBinder, String sourceId, String targetId, String label, IBinder sessionHandlerBinder, IBinder clickHandlerBinder, IBinder offlineServiceBinder) {
        this.u = info;
        this.v = (b5.a_2) b_2.g0(c6.a_2.a_3.f0(listenerBinder));
        this.w = (o_2) b_2.g0(c6.a_2.a_3.f0(callbackBinder));
        this.x = (z50) b_2.g0(c6.a_2.a_3.f0(hostBinder));
        this.J = (jo) b_2.g0(c6.a_2.a_3.f0(actionListenerBinder));
        this.y = (lo) b_2.g0(c6.a_2.a_3.f0(actionHandlerBinder));
        this.z = content;
        this.A = enabled;
        this.B = contentBase;
        this.C = (y_2) b_2.g0(c6.a_2.a_3.f0(overlayCallbackBinder));
        this.D = mode;
        this.E = overlayType;
        this.F = message;
        this.G = versionInfo;
        this.H = tag;
        this.I = options;
        this.K = sourceId;
        this.L = targetId;
        this.M = label;
        this.N = (ng0) b_2.g0(c6.a_2.a_3.f0(sessionHandlerBinder));
        this.O = (yj0) b_2.g0(c6.a_2.a_3.f0(clickHandlerBinder));
        this.P = (xv) b_2.g0(c6.a_2.a_3.f0(offlineServiceBinder));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from s3_2.u is handed to s3_2.D at the end, so every field write must stay
        // between those two calls.
        int header = s3_2.u(parcel, 20293);
        s3_2.n(parcel, 2, this.u, flags);
        s3_2.j(parcel, 3, new b_2<>(this.v));
        s3_2.j(parcel, 4, new b_2<>(this.w));
        s3_2.j(parcel, 5, new b_2<>(this.x));
        s3_2.j(parcel, 6, new b_2<>(this.y));
        s3_2.o(parcel, 7, this.z);
        s3_2.f(parcel, 8, this.A);
        s3_2.o(parcel, 9, this.B);
        s3_2.j(parcel, 10, new b_2<>(this.C));
        s3_2.k(parcel, 11, this.D);
        s3_2.k(parcel, 12, this.E);
        s3_2.o(parcel, 13, this.F);
        s3_2.n(parcel, 14, this.G, flags);
        // Tags are not contiguous: 15 and 20 to 23 are not written. A new field needs an unused
        // tag, a write here and a parameter at the matching position in the IBinder constructor.
        s3_2.o(parcel, 16, this.H);
        s3_2.n(parcel, 17, this.I, flags);
        s3_2.j(parcel, 18, new b_2<>(this.J));
        s3_2.o(parcel, 19, this.K);
        s3_2.o(parcel, 24, this.L);
        s3_2.o(parcel, 25, this.M);
        s3_2.j(parcel, 26, new b_2<>(this.N));
        s3_2.j(parcel, 27, new b_2<>(this.O));
        s3_2.j(parcel, 28, new b_2<>(this.P));
        s3_2.D(parcel, header);
    }

    /**
     * Overlay type 3 with a message in F and no content strings; the other type-3 constructor
     * takes content and contentBase instead.
     */
    public AdOverlayInfoParcel(b5.a_2 listener, o_2 callback, jo actionListener, lo actionHandler, y_2 overlayCallback, z50 host, boolean enabled, int mode, String message, i20 versionInfo, yj0 clickHandler, xv offlineService) {
        this.u = null;
        this.v = listener;
        this.w = callback;
        this.x = host;
        this.J = actionListener;
        this.y = actionHandler;
        this.z = null;
        this.A = enabled;
        this.B = null;
        this.C = overlayCallback;
        this.D = mode;
        this.E = 3;
        this.F = message;
        this.G = versionInfo;
        this.H = null;
        this.I = null;
        this.K = null;
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = clickHandler;
        this.P = offlineService;
    }

    /**
     * Overlay type 2: no action listener, action handler, message or content, but the same
     * listener, callback, click handler and offline service as the type-3 forms.
     */
    public AdOverlayInfoParcel(b5.a_2 listener, o_2 callback, y_2 overlayCallback, z50 host, boolean enabled, int mode, i20 versionInfo, yj0 clickHandler, xv offlineService) {
        this.u = null;
        this.v = listener;
        this.w = callback;
        this.x = host;
        this.J = null;
        this.y = null;
        this.z = null;
        this.A = enabled;
        this.B = null;
        this.C = overlayCallback;
        this.D = mode;
        this.E = 2;
        this.F = null;
        this.G = versionInfo;
        this.H = null;
        this.I = null;
        this.K = null;
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = clickHandler;
        this.P = offlineService;
    }

    /**
     * Overlay type 4, the only convenience constructor that sets u. Mode is fixed to -1 and there
     * is no offline service; ClientApi.u0 hands the whole parcel to x_2 for this type.
     */
    public AdOverlayInfoParcel(h_2 info, b5.a_2 listener, o_2 callback, y_2 overlayCallback, i20 versionInfo, z50 host, yj0 clickHandler) {
        this.u = info;
        this.v = listener;
        this.w = callback;
        this.x = host;
        this.J = null;
        this.y = null;
        this.z = null;
        this.A = false;
        this.B = null;
        this.C = overlayCallback;
        this.D = -1;
        this.E = 4;
        this.F = null;
        this.G = versionInfo;
        this.H = null;
        this.I = null;
        this.K = null;
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = clickHandler;
        this.P = null;
    }

    /**
     * Overlay type 1 with mode also set to 1, carrying only a callback, host and version info.
     */
    public AdOverlayInfoParcel(o_2 callback, z50 host, i20 versionInfo) {
        this.w = callback;
        this.x = host;
        this.D = 1;
        this.G = versionInfo;
        this.u = null;
        this.v = null;
        this.J = null;
        this.y = null;
        this.z = null;
        this.A = false;
        this.B = null;
        this.C = null;
        this.E = 1;
        this.F = null;
        this.H = null;
        this.I = null;
        this.K = null;
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = null;
        this.P = null;
    }

    /**
     * A second type-1 form. It takes its mode from the caller and adds tag, options, label,
     * session handler and offline service.
     */
    public AdOverlayInfoParcel(o_2 callback, z50 host, int mode, i20 versionInfo, String tag, i_2 options, String content, String contentBase, String label, ng0 sessionHandler, xv offlineService) {
        this.u = null;
        this.v = null;
        this.w = callback;
        this.x = host;
        this.J = null;
        this.y = null;
        this.A = false;
        // When the mj.x0 flag reads true, both content strings are set to null so neither is
        // carried; when it reads false, they are kept as given.
        if ((Boolean) r_2.d.c.a(mj.x0)) {
            this.z = null;
            this.B = null;
        } else {
            this.z = content;
            this.B = contentBase;
        }
        this.C = null;
        this.D = mode;
        this.E = 1;
        this.F = null;
        this.G = versionInfo;
        this.H = tag;
        this.I = options;
        this.K = null;
        this.L = null;
        this.M = label;
        this.N = sessionHandler;
        this.O = null;
        this.P = offlineService;
    }

    /**
     * Overlay type 5, with mode fixed to 14 and the source and target ids in K and L; ClientApi.u0
     * maps this type to c5.c_2.
     */
    public AdOverlayInfoParcel(z50 host, i20 versionInfo, String sourceId, String targetId, xv offlineService) {
        this.u = null;
        this.v = null;
        this.w = null;
        this.x = host;
        this.J = null;
        this.y = null;
        this.z = null;
        this.A = false;
        this.B = null;
        this.C = null;
        this.D = 14;
        this.E = 5;
        this.F = null;
        this.G = versionInfo;
        this.H = null;
        this.I = null;
        this.K = sourceId;
        this.L = targetId;
        this.M = null;
        this.N = null;
        this.O = null;
        this.P = offlineService;
    }

    /**
     * Returns null for a null Intent, a missing bundle extra or an entry of another class, because
     * each of these throws inside the try. A bundle without the entry also yields null.
     */
    public static AdOverlayInfoParcel q(Intent intent) {
        try {
            Bundle bundleExtra = intent.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
            // The class loader is set before reading so the bundle can rebuild this class. The
            // same key names both the extra and the entry inside it.
            bundleExtra.setClassLoader(AdOverlayInfoParcel.class.getClassLoader());
            return (AdOverlayInfoParcel) bundleExtra.getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Overlay type 3 carrying content and contentBase with no message; the parameters list
     * contentBase before content.
     */
    public AdOverlayInfoParcel(b5.a_2 listener, o_2 callback, jo actionListener, lo actionHandler, y_2 overlayCallback, z50 host, boolean enabled, int mode, String contentBase, String content, i20 versionInfo, yj0 clickHandler, xv offlineService) {
        this.u = null;
        this.v = listener;
        this.w = callback;
        this.x = host;
        this.J = actionListener;
        this.y = actionHandler;
        this.z = content;
        this.A = enabled;
        this.B = contentBase;
        this.C = overlayCallback;
        this.D = mode;
        this.E = 3;
        this.F = null;
        this.G = versionInfo;
        this.H = null;
        this.I = null;
        this.K = null;
        this.L = null;
        this.M = null;
        this.N = null;
        this.O = clickHandler;
        this.P = offlineService;
    }
}
