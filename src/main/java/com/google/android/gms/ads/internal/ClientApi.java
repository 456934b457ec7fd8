/*
 * Builds ad-related objects for a caller that passes in wrapped Android objects. Each method first
 * gets a Context, Activity or FrameLayout from its wrapper argument, and most then obtain a k80
 * component through j70.c from the adapter creator and client version. The banner-style managers
 * are assembled by chaining providers from that component with the per-call context, size and ad
 * unit, while the short methods return one provider's value. u0 instead reads the overlay parcel
 * carried by the activity's Intent and picks a handler from its overlay type.
 */
package com.google.android.gms.ads.internal;

import a5.p_2;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import b5.d4_2;
import b5.f1_2;
import b5.f3_2;
import b5.g0_2;
import b5.l0_2;
import b5.r_2;
import b5.u0_2;
import b5.w1_2;

import c5.e_2;
import c5.f;
import c5.s_2;
import c5.t_2;
import c5.x_2;

import c6.a_2;
import c6.b_2;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import e6.a90;
import e6.ab1;
import e6.b31;
import e6.du0;
import e6.dy0;
import e6.e0_2;
import e6.et;
import e6.ew;
import e6.hh0;
import e6.hr0;
import e6.i20;
import e6.it0;
import e6.j31;
import e6.j70;
import e6.k80;
import e6.lc1;
import e6.m90;
import e6.ma1;
import e6.mj;
import e6.n31;
import e6.n92;
import e6.o31;
import e6.o92;
import e6.oa1;
import e6.om;
import e6.p90;
import e6.p92;
import e6.pb1;
import e6.qa1;
import e6.ra1;
import e6.rm0;
import e6.w92;
import e6.wb1;
import e6.xg0;
import e6.xv;
import e6.y00;
import e6.yy;
import e6.z21;

import j5.c_2;

import java.util.Objects;

import z.d_2;

public class ClientApi extends u0_2 {
    @Override
    public final l0_2 T1(a_2 contextWrapper, d4_2 adSize, String adUnitId, int clientVersion) {
        return new p_2((Context) b_2.g0(contextWrapper), adSize, adUnitId, new i20(clientVersion, false));
    }

    @Override
    public final l0_2 H0(a_2 contextWrapper, d4_2 adSize, String adUnitId, et adapterCreator, int clientVersion) {
        Context context = (Context) b_2.g0(contextWrapper);
        // The result of j70.c is cast to k80, and its c field is the component whose providers
        // feed the chain below.
        k80 component = ((k80) j70.c(context, adapterCreator, clientVersion)).c;
        Objects.requireNonNull(adUnitId);
        Objects.requireNonNull(context);
        o92 contextInstance = p92.a(context);
        o92 adUnitIdInstance = p92.a(adUnitId);
        // Providers are created in dependency order: scopedProvider and stageProvider come first
        // because both are passed into the du0 factory that yields the ad manager.
        pb1 scopeFactory = new pb1(contextInstance, component.G0, component.H0);
        w92 scopedProvider = n92.c(new xg0(component.G0, 3));
        w92 stageProvider = n92.c(new ma1(contextInstance, component.p, component.V, scopeFactory, scopedProvider, component.i));
        w92 adManagerProvider = n92.c(new du0(component.V, contextInstance, adUnitIdInstance, stageProvider, scopedProvider, component.i, component.a0_3, 1));
        // Clients older than the configured minimum version get the fallback manager.
        if (clientVersion >= ((Integer) r_2.d.c.a(mj.v4)).intValue()) {
            // Reached only when clientVersion is at least the mj.v4 value. With a threshold of
            // 200, version 200 gets the oa1 manager from the chain, while 199 falls through to
            // f3_2 below and the providers built above go unused.
            return (oa1) adManagerProvider.b();
        }
        return new f3_2();
    }

    @Override
    public final l0_2 y2(a_2 contextWrapper, d4_2 adSize, String adUnitId, et adapterCreator, int clientVersion) {
        Context context = (Context) b_2.g0(contextWrapper);
        k80 component = ((k80) j70.c(context, adapterCreator, clientVersion)).c;
        Objects.requireNonNull(context);
        Objects.requireNonNull(adSize);
        Objects.requireNonNull(adUnitId);
        o92 contextInstance = p92.a(context);
        o92 adSizeInstance = p92.a(adSize);
        o92 adUnitIdInstance = p92.a(adUnitId);
        // configProvider and settingsProvider are each passed to both the wb1 loader and the o31
        // factory, so both consumers receive the same provider objects.
        w92 configProvider = n92.c(new p90(component.o, 5));
        w92 settingsProvider = n92.c(new hh0(component.G0, 2));
        w92 loaderProvider = n92.c(new wb1(contextInstance, component.p, component.V, configProvider, settingsProvider));
        return (n31) n92.c(new o31(contextInstance, adSizeInstance, adUnitIdInstance, loaderProvider, configProvider, settingsProvider, component.i, component.W, component.a0_3)).b();
    }

    @Override
    public final l0_2 C3(a_2 contextWrapper, d4_2 adSize, String adUnitId, et adapterCreator, int clientVersion) {
        Context context = (Context) b_2.g0(contextWrapper);
        k80 component = ((k80) j70.c(context, adapterCreator, clientVersion)).c;
        Objects.requireNonNull(context);
        Objects.requireNonNull(adSize);
        Objects.requireNonNull(adUnitId);
        o92 contextInstance = p92.a(context);
        o92 adSizeInstance = p92.a(adSize);
        w92 configProvider = n92.c(new p90(component.o, 5));
        // Unlike y2, the request component and the config are read at once with b(), and b31 is
        // constructed directly rather than through a provider.
        qa1 requestComponent = (qa1) n92.c(new ra1(contextInstance, component.p, adSizeInstance, component.V, configProvider, n92.c(ab1.x), n92.c(e0_2.C))).b();
        j31 config = (j31) configProvider.b();
        // The version info comes from the component's b.v rather than from clientVersion.
        i20 versionInfo = component.b.v;
        d_2.b0(versionInfo);
        return new b31(context, adSize, adUnitId, requestComponent, config, versionInfo, (hr0) component.a0_3.b());
    }

    @Override
    public final ew u0(a_2 activityWrapper) {
        Activity activity = (Activity) b_2.g0(activityWrapper);
        // q returns null when the Intent carries no readable overlay parcel, which selects t_2
        // below.
        AdOverlayInfoParcel parcel = AdOverlayInfoParcel.q(activity.getIntent());
        if (parcel == null) {
            return new t_2(activity);
        }
        // Types 1 to 5 map to s_2, e_2, f, x_2 and c5.c_2; any other value gets t_2, the same as a
        // missing parcel. x_2 alone also receives the parcel, so a parcel built with type 4
        // reaches x_2 with all of its fields.
        int overlayType = parcel.E;
        if (overlayType == 1) {
            return new s_2(activity);
        }
        if (overlayType == 2) {
            return new e_2(activity);
        }
        if (overlayType == 3) {
            return new f(activity);
        }
        if (overlayType == 4) {
            return new x_2(activity, parcel);
        }
        if (overlayType != 5) {
            return new t_2(activity);
        }
        return new c5.c_2(activity);
    }

    @Override
    public final y00 p2(a_2 contextWrapper, et adapterCreator, int clientVersion) {
        // Each of these short factories returns one component provider's value, cast to the
        // concrete type it is expected to be.
        return (c_2) ((k80) j70.c((Context) b_2.g0(contextWrapper), adapterCreator, clientVersion)).e0.b();
    }

    @Override
    public final xv I2(a_2 contextWrapper, et adapterCreator, int clientVersion) {
        return (dy0) ((k80) j70.c((Context) b_2.g0(contextWrapper), adapterCreator, clientVersion)).b0.b();
    }

    @Override
    public final g0_2 d2(a_2 contextWrapper, String adUnitId, et adapterCreator) {
        Context context = (Context) b_2.g0(contextWrapper);
        // Passes a fixed version constant to j70.c instead of a caller-supplied client version. It
        // is the same number that LiteSdkInfo reports second, and the whole j70.c result goes to
        // z21.
        return new z21(j70.c(context, adapterCreator, 233012000), context, adUnitId);
    }

    @Override
    public final f1_2 i0(a_2 contextWrapper, int clientVersion) {
        // No adapter creator is given here; j70.c receives null in its place.
        return (m90) ((k80) j70.c((Context) b_2.g0(contextWrapper), null, clientVersion)).U.b();
    }

    @Override
    public final w1_2 P3(a_2 contextWrapper, et adapterCreator, int clientVersion) {
        return (it0) ((k80) j70.c((Context) b_2.g0(contextWrapper), adapterCreator, clientVersion)).P.b();
    }

    @Override
    public final yy e3(a_2 contextWrapper, String adUnitId, et adapterCreator, int clientVersion) {
        Context context = (Context) b_2.g0(contextWrapper);
        // The builder from p() gets the context and the ad unit id before b() builds it, and the
        // lc1 comes from the built object's h provider.
        a90 builder = j70.c(context, adapterCreator, clientVersion).p();
        builder.a(context);
        builder.d = adUnitId;
        return (lc1) builder.b().h.b();
    }

    @Override
    public final om S2(a_2 layoutWrapper, a_2 overlayLayoutWrapper) {
        return new rm0((FrameLayout) b_2.g0(layoutWrapper), (FrameLayout) b_2.g0(overlayLayoutWrapper));
    }
}
