package app.sdk;

import android.os.Build;

/**
 * Evaluated once at class load from the device's API level.
 */
public abstract class SdkFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and above, no flag below.
    public static final int flags = Build.VERSION.SDK_INT >= 31 ? (1 << 25) : 0;
}
