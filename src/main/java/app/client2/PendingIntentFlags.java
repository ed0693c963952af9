/*
 * Yields PendingIntent's FLAG_MUTABLE value (1 << 25) on API 31 and later, and 0 on older
 * releases.
 */
package app.client2;

import android.os.Build;

public abstract class PendingIntentFlags {

    public static final int FLAG_MUTABLE = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
