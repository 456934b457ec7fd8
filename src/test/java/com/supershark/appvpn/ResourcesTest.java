package com.supershark.appvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesFromAaptResolveThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.supershark.appvpn", context.getPackageName());
        assertEquals("more than 5 minutes ago", context.getString(R.string.lpr_gt_n_min_ago, 5));
        // The service decodes flag drawables into the notification's large icon.
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_th));
    }
}
