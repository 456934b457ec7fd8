/*
 * Passes the same context and permission name to e0.a_2.a and returns its result unchanged.
 */
package compat;

import android.content.Context;

public final class PermissionHelper {

    /**
     * 0 (PERMISSION_GRANTED) when the app holds the permission.
     */
    public static int checkPermission(Context context, String permission) {
        return e0.a_2.a(context, permission);
    }
}
