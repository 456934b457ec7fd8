/*
 * Click handler whose mode picks one of three actions, and each first dismisses the client's popup
 * dialog. Modes 0 and 1 open the gallery or profile image picker when storage may be read, and
 * otherwise launch the permission request. Any other mode removes the saved image_profile
 * preference and calls updateProfileImage.
 */
package app.vpn.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import compat.PermissionHelper;

import net.alrolin.openvpn.OpenVPNClient;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final OpenVPNClient client;

    public ImagePickerClickListener(OpenVPNClient client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                client.popupDialog.dismiss();
                // The picker opens if READ_EXTERNAL_STORAGE is granted or the device runs API 33
                // (TIRAMISU) or later. Otherwise permissionLauncher asks for the permission, and
                // this click does not open the picker.
                if (PermissionHelper.checkPermission(client, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    client.pickGalleryImage();
                    return;
                } else {
                    client.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                    return;
                }
            case 1:
                client.popupDialog.dismiss();
                if (PermissionHelper.checkPermission(client, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    client.pickProfileImage();
                    return;
                } else {
                    client.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                    return;
                }
            // MultiActionClickListener uses mode 2 for the action button of its profile-image
            // reset prompt.
            default:
                client.popupDialog.dismiss();
                client.preferences.remove("image_profile");
                client.updateProfileImage();
                return;
        }
    }
}
