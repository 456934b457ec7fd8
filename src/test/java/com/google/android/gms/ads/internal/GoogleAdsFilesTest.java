/*
 * Robolectric smoke tests of the ads classes: ClientApi's factory methods must return objects of
 * set types, AdOverlayInfoParcel must survive a Parcel round trip, the two offline WorkManager
 * workers must report success, and LiteSdkInfo must report its creator and version fields. Only
 * return types and read-back fields are checked, not behaviour.
 */
package com.google.android.gms.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.FrameLayout;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.gms.ads.internal.client.LiteSdkInfo;
import com.google.android.gms.ads.internal.offline.buffering.OfflineNotificationPoster;
import com.google.android.gms.ads.internal.offline.buffering.OfflinePingSender;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import b5.d4_2;
import b5.x2_2;
import c6.b_2;
import e6.bt;
import e6.dy0;
import e6.i20;
import e6.z50;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdsFilesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clientApiFactoriesBuildTheirObjects() {
        ClientApi api = new ClientApi();
        // Every factory call below gets this same context wrapper.
        b_2<Context> ctx = new b_2<>(context);
        bt creator = new bt();
        // Each line checks only the runtime type of what a factory returns, one factory per line.
        assertTrue(api.T1(ctx, new d4_2(), "unit", 1) instanceof a5.p_2);
        assertTrue(api.H0(ctx, new d4_2(), "unit", creator, 1) instanceof e6.oa1);
        assertTrue(api.y2(ctx, new d4_2(), "unit", creator, 1) instanceof e6.n31);
        assertTrue(api.C3(ctx, new d4_2(), "unit", creator, 1) instanceof e6.b31);
        assertTrue(api.p2(ctx, creator, 1) instanceof j5.c_2);
        assertTrue(api.I2(ctx, creator, 1) instanceof dy0);
        assertTrue(api.d2(ctx, "unit", creator) instanceof e6.z21);
        assertTrue(api.i0(ctx, 1) instanceof e6.m90);
        assertTrue(api.P3(ctx, creator, 1) instanceof e6.it0);
        assertTrue(api.e3(ctx, "unit", creator, 1) instanceof e6.lc1);
        assertTrue(api.S2(new b_2<>(new FrameLayout(context)), new b_2<>(new FrameLayout(context))) instanceof e6.rm0);
        // An activity started without the overlay extra gives one type; the same call with the
        // extra gives another.
        assertTrue(api.u0(new b_2<>(Robolectric.buildActivity(Activity.class).get())) instanceof c5.t_2);
        Bundle extra = new Bundle();
        extra.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", new AdOverlayInfoParcel(null, null, null, null, new i20(1, false), null, null));
        // The same key string is used for the parcelable inside the bundle and for the bundle on
        // the intent, so u0 can read both.
        Intent intent = new Intent().putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", extra);
        assertTrue(api.u0(new b_2<>(Robolectric.buildActivity(Activity.class, intent).get())) instanceof c5.x_2);
    }

    @Test
    public void overlayParcelRoundTrips() {
        z50 host = new z50() {
        };
        dy0 offline = new dy0();
        AdOverlayInfoParcel info = new AdOverlayInfoParcel(host, new i20(7, true), "source", "target", offline);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or createFromParcel would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        AdOverlayInfoParcel back = AdOverlayInfoParcel.CREATOR.createFromParcel(parcel);
        // E and D are not passed to this constructor, yet must read back as 5 and 14.
        assertEquals(5, back.E);
        assertEquals(14, back.D);
        assertEquals("source", back.K);
        assertEquals("target", back.L);
        assertEquals(7, back.G.a);
        // assertSame shows that host and offline come back as the very same instances, not as
        // copies rebuilt from bytes.
        assertSame(host, back.x);
        assertSame(offline, back.P);
        // Returns the parcel to the pool once all reads are done.
        parcel.recycle();
    }

    @Test
    public void offlineWorkersSucceed() {
        // Both workers get the same input, a uri and a gws_query_id.
        WorkerParameters params = new WorkerParameters(new Data(Map.of("uri", "https://example.com/", "gws_query_id", "q1")));
        assertTrue(new OfflineNotificationPoster(context, params).doWork() instanceof ListenableWorker.Result.Success);
        assertTrue(new OfflinePingSender(context, params).doWork() instanceof ListenableWorker.Result.Success);
    }

    @Test
    public void liteSdkInfoReportsCreatorAndVersion() {
        LiteSdkInfo info = new LiteSdkInfo(context);
        assertTrue(info.getAdapterCreator() instanceof bt);
        x2_2 version = info.getLiteSdkVersion();
        // The version object's two fields must hold exactly the numbers shown.
        assertEquals(233012000, version.b);
        assertEquals("22.4.0", version.c);
    }
}
