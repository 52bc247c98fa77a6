// Invented library name for EasyPermissions: b = hasPermissions.
package op;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public final class a_2 {

    private a_2() {
    }

    public static boolean b(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }
}
