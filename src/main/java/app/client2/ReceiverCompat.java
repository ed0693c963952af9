/*
 * Registers a broadcast receiver, passing a flags argument on API 33 and later and using the
 * two-argument call before that.
 */
package app.client2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.common.api.internal.zabx;
import com.zenreno.internal.common.util.store.StoreUtils;

public abstract class ReceiverCompat extends StoreUtils {

    public static void registerReceiverCompat(Context context, zabx zabxVar, IntentFilter intentFilter) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 33) {
            // Inside this branch the inner test always holds, so the flag passed is 2,
            // Context.RECEIVER_EXPORTED.
            context.registerReceiver(zabxVar, intentFilter, i >= 33 ? 2 : 0);
        } else {
            context.registerReceiver(zabxVar, intentFilter);
        }
    }
}
