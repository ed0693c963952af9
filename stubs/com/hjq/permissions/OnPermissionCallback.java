// Stand-in for XXPermissions' result callback (com.hjq.permissions; the library is not served by Maven Central).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when at least one permission was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {}
}
