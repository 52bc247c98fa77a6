// Invented library name for PermissionsDispatcher's PermissionUtils: b = hasSelfPermissions, e = shouldShowRequestPermissionRationale.
package m.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

import permissions.dispatcher.PermissionUtils;

public final class a {

    private a() {
    }

    public static boolean b(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    public static boolean e(Fragment fragment, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions);
    }
}
