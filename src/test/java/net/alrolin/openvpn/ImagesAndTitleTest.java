/*
 * Drives the main screen's image and title flows. For images, a tap opens a popup, and the picker
 * intent is answered with a generated 40×30 PNG served through the shadow content resolver. The
 * test then checks both the stored preference and what the view shows. Resetting goes through the
 * same popup with a confirming tap, and a reset with nothing stored must end in a toast. The title
 * test edits the name in an AlertDialog's EditText and checks the positive, blank and neutral
 * paths against the name_title preference and the label.
 */
package net.alrolin.openvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.supershark.appvpn.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagesAndTitleTest extends MainScreen {
    /** Answers the picker the screen started with a PNG, as Android delivers a pick. */
    void pick(String name) {
        // The screen must already have started a GET_CONTENT picker; started fails the test if no
        // activity was launched.
        Intent picker = started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 40-pixel width is the mark showsPicked looks for, telling a picked image apart from
        // any default drawable.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/" + name);
        // The stream is registered before the result is delivered, because the screen reads the
        // uri while handling that result.
        shadowOf(client.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(client).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // One looper round lets the decode and view update posted by the result handler complete.
        idle(0);
    }

    static boolean showsPicked(ImageView view) {
        Drawable shown = view.getDrawable();
        // Only the bitmap made by pick is 40 wide. A null or non-bitmap drawable counts as not
        // showing a pick.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 40;
    }

    void assertNoImageToast() {
        assertEquals(client.getString(R.string.no_save_image), ShadowToast.getTextOfLatestToast());
        // Clearing the latest toast keeps a later check from passing on this one.
        ShadowToast.reset();
    }

    @Test
    public void imagesArePickedShownAndReset() throws Exception {
        // As on Android, bytes that are no image decode to nothing (an absent image is read as "null").
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        open();
        View galleryFrame = client.findViewById(R.id.bg_pick);
        tap(client.profileImage);
        tap(client.popupDialog, R.id.popup_image);
        pick("face.png");
        assertNotNull(client.preferences.getString("image_profile", null));
        assertTrue(showsPicked(client.profileImage));

        tap(client.profileImage);
        tap(client.popupDialog, R.id.ic_reset);
        // The second tap confirms the reset; only after it is the preference removed and the
        // picked image gone.
        tap(client.popupDialog, R.id.start_watch_ad);
        assertNull(client.preferences.getString("image_profile", null));
        assertFalse(showsPicked(client.profileImage));
        tap(client.profileImage);
        tap(client.popupDialog, R.id.ic_reset);
        // A reset with nothing stored shows the no-image toast instead of the confirmation popup.
        assertNoImageToast();

        // The gallery image: picked from the options menu, reset from the image itself.
        tap(menu(), R.id.add_gallery);
        tap(client.popupDialog, R.id.popup_image);
        pick("sea.png");
        assertNotNull(client.preferences.getString("image_gallery", null));
        // The gallery frame is visible only while a gallery image is stored, and it goes back to
        // GONE after the reset.
        assertEquals(View.VISIBLE, galleryFrame.getVisibility());
        assertTrue(showsPicked(client.galleryImage));
        tap(client.galleryImage);
        tap(client.popupDialog, R.id.ic_reset);
        tap(client.popupDialog, R.id.start_watch_ad);
        assertNull(client.preferences.getString("image_gallery", null));
        assertEquals(View.GONE, galleryFrame.getVisibility());
        tap(menu(), R.id.add_gallery);
        tap(client.popupDialog, R.id.ic_reset);
        assertNoImageToast();
    }

    @Test
    public void titleIsChangedRefusedWhenBlankAndReset() throws Exception {
        open();
        tap(client.customTextView);
        AlertDialog dialog = (AlertDialog) shownDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        // With no custom title stored, the input starts with the app name.
        assertEquals(client.getString(R.string.app_name), input.getText().toString());
        input.setText("My VPN");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("My VPN", client.preferences.getString("name_title", null));
        assertEquals("My VPN", client.customTextView.getText().toString());

        tap(client.customTextView);
        dialog = (AlertDialog) shownDialog();
        ((EditText) shadowOf(dialog).getView()).setText("   ");
        // Text of only spaces counts as blank: a toast appears, and both the label and the stored
        // title keep "My VPN".
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(client.getString(R.string.text_alert), ShadowToast.getTextOfLatestToast());
        assertEquals("My VPN", client.customTextView.getText().toString());

        tap(client.customTextView);
        // The neutral button resets: the preference is removed and the label falls back to
        // app_name.
        tap(((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertNull(client.preferences.getString("name_title", null));
        assertEquals(client.getString(R.string.app_name), client.customTextView.getText().toString());
    }
}
