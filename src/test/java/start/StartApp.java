/*
 * Starts the app from the launcher inside Robolectric and prints what a user would see as indented
 * text: first the splash title and timer, then the main screen after the five-second countdown. If
 * a profile-pack offer is showing, it also prints the screen again after accepting it. The Harness
 * StandInServer serves the data and is stopped at the end.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.supershark.appvpn.R;

import java.time.Duration;

import net.alrolin.openvpn.Harness;
import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The start command (README): starts the app as the launcher does and prints the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = Harness.server();
        Harness.bindService();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("Splash: " + splash.splashTitle.getText() + ", timer " + splash.timer.getText());
        // Five seconds of looper time run the countdown out, so the splash has recorded the intent
        // for its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started activities but does not launch them, so OpenVPNClient is
        // built here from the recorded intent.
        Activity main = Robolectric.buildActivity(OpenVPNClient.class, next).setup().get();
        show(main, "Main screen");
        // First start: the main screen offers the stand-in server's profile pack; take it as a user would.
        Dialog offer = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has an ok_alert button counts as the offer; without one, the
        // second dump is skipped.
        if (offer != null && offer.isShowing() && offer.findViewById(R.id.ok_alert) != null) {
            offer.findViewById(R.id.ok_alert).performClick();
            show(main, "Main screen after the profile pack download");
        }
        server.stop();
    }

    /** Lets replies and timers run for 3 s, then prints the screen and any open dialog. */
    private static void show(Activity activity, String title) {
        Harness.waitFor(3000, () -> false);
        System.out.println(title + ":");
        print(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  Dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    /**
     * Hidden views and their whole subtrees are skipped. Every level prints with the same indent,
     * because the indent is passed down unchanged.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // An AdapterView that has an adapter prints one line per item, built from a fresh view per
        // position (convertView is null), with the selected item marked by >. Its children are not
        // walked.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + "[" + list.getClass().getSimpleName() + ", " + list.getCount() + " rows]");
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + (i == list.getSelectedItemPosition() ? "> " : "- ") + texts(list.getAdapter().getView(i, null, (ViewGroup) list)));
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    /**
     * Joins the texts of all TextViews under a view with " | ", adding the separator only between
     * non-empty parts. For example, children "A", "" and "B" give "A | B". A view with no text
     * gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            all.append(all.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
        }
        return all.toString();
    }
}
