// Stand-in for the messaging SDK's fallback-messaging holder (R8 name messaging.fallback.o0OO00O_2), which no registry serves.
package messaging.fallback;

import android.content.Context;
import android.util.Log;

import zendesk.android.messaging.Messaging;

/** OooO00o: the messaging entry an SDK holds while it is not initialized; showing it only logs. */
public final class o0OO00O_2 {
    public static final Messaging OooO00o = new Messaging() {
        @Override
        public void showMessaging(Context context) {
            Log.w("Messaging", "showMessaging: the messaging SDK is not initialized");
        }

        @Override
        public void OooO00o(Context context) {
            showMessaging(context);
        }
    };

    private o0OO00O_2() {
    }
}
