// Stand-in for the maker's com.galdarix.library (not served by any registry): outcome of a permission check.
package com.galdarix.library.common.util.permissions;

public class PermissionResult {
    public final boolean granted;
    public final String[] permissions;
    public final String[] deniedPermissions;

    public PermissionResult(String[] permissions, String[] deniedPermissions) {
        this.permissions = permissions;
        this.deniedPermissions = deniedPermissions;
        this.granted = deniedPermissions.length == 0;
    }
}
