/*
 * Click handler that dismisses the client's popup. In mode 0 it then opens NotificationList
 * through notificationLauncher. Any other mode opens the gallery image picker, but first requests
 * READ_EXTERNAL_STORAGE when that permission is not granted and the device is below API 33.
 */
package app.vpn.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import compat.PermissionHelper;

import net.alrolin.openvpn.OpenVPNClient;
import net.alrolin.openvpn.notification.NotificationList;

public final class NotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final OpenVPNClient client;

    public NotificationClickListener(OpenVPNClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                client.popupDialog.dismiss();
                client.notificationLauncher.launch(new Intent(client, NotificationList.class));
                return;
            default:
                client.popupDialog.dismiss();
                // MenuClickListener wires mode 1 to the popup's gallery button. This branch
                // matches ImagePickerClickListener mode 0, and on API 33 or later the picker opens
                // without a permission check.
                if (PermissionHelper.checkPermission(client, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    client.pickGalleryImage();
                    return;
                } else {
                    client.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                    return;
                }
        }
    }
}
