/*
 * Robolectric tests of the ConsentManager flow against the consent components reached through
 * ConsentComponents. Constructing a manager requests an information update at once, and idling the
 * main looper runs the queued callbacks, which either show the form, show nothing, or log a form
 * load error. The dialog and the "Consent" log tag are what the assertions observe.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import consentsdk.ConsentComponents;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    @Test
    public void updateLoadsFormButShowsNoneWhenNotRequired() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager manager = new ConsentManager(activity);
        // The update is already requested by the constructor, before any callback has run.
        assertTrue(manager.consentInformation.updateRequested);
        // Runs the posted update and form-load callbacks that the asserts below depend on.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent not required there is no dialog and no log line at all, neither success nor
        // error.
        assertTrue(ShadowLog.getLogsForTag("Consent").isEmpty());

        // Without a form to build, the same path reports error 3 to the form failure handler.
        ConsentComponents.from(activity).formLoader().formSpec.set(null);
        new ConsentManager(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start of the first "Consent" log line is compared, since the rest of the
        // message is not fixed here.
        assertTrue(ShadowLog.getLogsForTag("Consent").get(0).msg.startsWith("Consent form load error: 3"));
    }

    @Test
    public void requiredConsentShowsTheFormUntilTheUserAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Marks consent as required before the manager exists, so its first update already sees
        // it.
        ConsentComponents.from(activity).consentState().require();
        new ConsentManager(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(form.isShowing());
        assertEquals("Consent obtained", ShadowLog.getLogsForTag("Consent").get(0).msg);
    }
}
