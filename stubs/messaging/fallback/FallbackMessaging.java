// Stand-in for the messaging SDK's fallback-messaging holder, which no registry serves.
package messaging.fallback;

import android.content.Context;
import android.util.Log;

import zendesk.android.messaging.Messaging;

/** The messaging entry an SDK holds while it is not initialized; showing it only logs. */
public final class FallbackMessaging {
    public static final Messaging NOT_INITIALIZED = new Messaging() {
        @Override
        public void showMessaging(Context context) {
            Log.w("Messaging", "showMessaging: the messaging SDK is not initialized");
        }

        @Override
        public void OooO00o(Context context) {
            showMessaging(context);
        }
    };

    private FallbackMessaging() {
    }
}
