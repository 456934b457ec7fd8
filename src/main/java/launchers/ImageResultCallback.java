/*
 * onActivityResult and CallbackGroup share saveImage and differ only in the key and the view they
 * refresh. saveImage decodes the picked image, shrinks it if it is too large, encodes it through
 * client.encodeBitmap, and stores it in client.preferences.
 */
package launchers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;
import java.io.InputStream;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The picked gallery background: stored as "image_gallery" and shown.
 */
public final class ImageResultCallback implements ActivityResultCallback {
    public final OpenVPNClient client;

    public ImageResultCallback(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (saveImage(client, result, "image_gallery")) {
            client.updateGalleryImage();
        }
    }

    /**
     * Stores the picked image, at most 1080 px on its longer side, as Base64 under key. False when
     * nothing usable was picked.
     */
    public static boolean saveImage(OpenVPNClient client, Object result, String key) {
        ActivityResult picked = (ActivityResult) result;
        Uri uri = picked.getData() != null ? picked.getData().getData() : null;
        if (picked.getResultCode() != Activity.RESULT_OK || uri == null) {
            return false;
        }
        Bitmap bitmap = null;
        try (InputStream in = client.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, and the null check below treats
            // that like a read failure.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return false;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > 1080) {
            // Both sides are multiplied by 1080 and then divided by the longer side, which keeps
            // the aspect ratio. For example, 4000 × 3000 becomes 4000 × 1080 / 4000 = 1080 by 3000
            // × 1080 / 4000 = 810.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 1080 / longer, bitmap.getHeight() * 1080 / longer, true);
        }
        // An earlier image stored under the same key is overwritten.
        client.preferences.putString(key, client.encodeBitmap(bitmap));
        return true;
    }
}
