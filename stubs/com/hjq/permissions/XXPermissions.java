// Stand-in for XXPermissions' request builder (com.hjq.permissions; the library is not served by Maven Central).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Answers at once when everything is granted; otherwise lets the interceptor run the system request. */
    public void request(OnPermissionCallback callback) {
        OnPermissionInterceptor chain = interceptor != null ? interceptor : new OnPermissionInterceptor() {};
        // In debug mode the library first checks that each permission is declared in the manifest;
        // this stub makes no such check.
        if (isGranted(activity, permissions)) {
            chain.grantedPermissionRequest(activity, permissions, new ArrayList<>(permissions), true, callback);
            chain.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        chain.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Special permissions get no checks of their own here, unlike in the library.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }
}
