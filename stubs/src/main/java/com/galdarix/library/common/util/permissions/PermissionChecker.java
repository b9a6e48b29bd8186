// Stand-in for the maker's com.galdarix.library (not served by any registry): runtime permission check.
package com.galdarix.library.common.util.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public PermissionResult check(Context context, String[] permissions) {
        List<String> denied = new ArrayList<String>();
        for (String p : permissions) {
            if (context.checkPermission(p, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return new PermissionResult(permissions, denied.toArray(new String[0]));
    }
}
