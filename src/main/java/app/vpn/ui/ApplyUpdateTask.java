/*
 * Finishes a resource-pack update on whichever thread runs it. When the client's resource
 * directory has content, it stores the pack version, deletes the temporary and backup files and
 * the resource directory, then signals success with sound, vibration and a status message and
 * reloads the profiles. When the directory is empty, it only resets the progress panel.
 */
package app.vpn.ui;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.supershark.appvpn.R;

import java.io.File;

import net.alrolin.openvpn.OpenVPNClient;

public final class ApplyUpdateTask implements Runnable {
    public final OpenVPNClient client;
    public final String packVersion;
    public final File tempFile;
    public final File backupFile;

    @Override
    public final void run() {
        OpenVPNClient client = this.client;
        String packVersion = this.packVersion;
        File tempFile = this.tempFile;
        File backupFile = this.backupFile;
        if (!client.isResDirEmpty()) {
            // Float.parseFloat throws NumberFormatException for a non-numeric version such as
            // "v2", which ends run before any file is deleted.
            client.preferences.putProgress(Float.parseFloat(packVersion));
            tempFile.delete();
            backupFile.delete();
            if (client.getResDir().exists()) {
                client.deleteRecursive(client.getResDir());
            }
        } else {
            client.progressPanel.reset();
            return;
        }
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(client.getApplicationContext(), notification);
        if (ringtone != null) {
            ringtone.play();
        }
        ((Vibrator) client.getSystemService("vibrator")).vibrate(new long[]{0L, 100L, 200L, 100L}, -1);
        client.showStatusResource(R.string.update_success);
        client.loadProfiles();
        client.refreshProfileState(client.isConnected(), 65536, null);
        // The panel is hidden only on the success path; the empty-directory branch resets it and
        // returns early.
        client.progressPanel.hide();
    }

    public ApplyUpdateTask(OpenVPNClient client, String packVersion, File tempFile, File backupFile) {
        this.client = client;
        this.packVersion = packVersion;
        this.tempFile = tempFile;
        this.backupFile = backupFile;
    }
}
