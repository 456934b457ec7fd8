/*
 * Ignores a cancelled result or one without data. Otherwise it turns the document's display name
 * into a profile name and copies the bytes into a private app file of that name through
 * client.preferences.copyStream. It then calls importProfile with the profile spinner and that
 * name.
 */
package launchers;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * The picked .ovpn document: copied into the app's files under its profile name, then imported.
 */
public final class DocumentResultCallback implements ActivityResultCallback {
    public final OpenVPNClient client;

    public DocumentResultCallback(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult picked = (ActivityResult) result;
        if (picked.getResultCode() != Activity.RESULT_OK || picked.getData() == null || picked.getData().getData() == null) {
            return;
        }
        Uri uri = picked.getData().getData();
        // The display name, for example tunnel.ovpn, is shaped into the profile name by the
        // client's profileNameFromPath.
        String name = client.profileNameFromPath(displayName(uri));
        try (InputStream in = client.getContentResolver().openInputStream(uri);
             OutputStream out = client.openFileOutput(name, Activity.MODE_PRIVATE)) {
            client.preferences.copyStream(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            // importProfile is not called after a failed copy.
            return;
        }
        client.importProfile(client.profileSpinner, name);
    }

    /**
     * The document's file name, or the last part of its uri when the provider gives none.
     */
    public final String displayName(Uri uri) {
        // A provider may return a null cursor, which try-with-resources allows. A null display
        // name also falls through to the uri's last segment.
        try (Cursor cursor = client.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
