/*
 * Immutable value describing one row of the permission list: a permission index, string resources
 * for its title and description, and whether it is enabled. equals compares all four fields, and
 * hashCode folds the same four fields together, so equal instances always hash alike and the type
 * can be used in sets or diffing.
 */
package com.zenreno.smart.refactor.ui.about;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class SystemPermission {

    public final int permissionIndex;

    public final boolean enabled;

    public final int titleResId;

    public final int descResId;

    /**
     * Argument order is index, title, description, enabled, which differs from the field
     * declaration order above, so callers must pass the title resource second and the description
     * resource third.
     */
    public SystemPermission(int i, int i2, int i3, boolean z) {
        this.permissionIndex = i;
        this.titleResId = i2;
        this.descResId = i3;
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemPermission)) {
            return false;
        }
        SystemPermission systemPermission = (SystemPermission)obj;
        if (this.permissionIndex != systemPermission.permissionIndex) {
            return false;
        }
        if (this.titleResId != systemPermission.titleResId) {
            return false;
        }
        if (this.descResId != systemPermission.descResId) {
            return false;
        }
        return this.enabled == systemPermission.enabled;
    }

    public final int hashCode() {
        // Starts from the index hash times 31, then mixes in title and description with factor 31
        // and adds the enabled hash last, covering exactly the fields equals checks.
        return Boolean.hashCode(this.enabled) + OooO0o_2.hashInt(this.descResId, OooO0o_2.hashInt(this.titleResId, Integer.hashCode(this.permissionIndex) * 31, 31), 31);
    }

    public final String toString() {
        return OooOO0O_2.OooOo00(this.permissionIndex, this.titleResId, "SystemPermission(permissionIndex=", ", titleResId=", ", descResId=").append(this.descResId).append(", enabled=").append(this.enabled).append(")").toString();
    }
}
