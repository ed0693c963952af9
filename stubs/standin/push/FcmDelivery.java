// Stand-in for Firebase Cloud Messaging's delivery (Google's servers and the device's Play services can't be reached
// here): it gives an app install its registration token and hands the app's messaging service that token and each
// message sent to it, as the intents the served firebase-messaging library reads, through the library's own
// FcmBroadcastProcessor as Play services' broadcast would.
package standin.push;

import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class FcmDelivery {
    /** The installs that hold a token: token -> the app. */
    private static final Map<String, Context> installs = Collections.synchronizedMap(new LinkedHashMap<>());

    private FcmDelivery() {
    }

    /** Gives the app a new registration token, handed to its messaging service as FCM's token refresh does. */
    public static String newToken(Context context) {
        String token = "fcm-" + UUID.randomUUID();
        installs.put(token, context.getApplicationContext());
        deliver(context, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        return token;
    }

    /**
     * Sends a message to the install holding the token: a notification (title and body) when a title is given, with
     * the data beside it. False when no install holds the token.
     */
    public static boolean send(String token, String messageId, String title, String body, Map<String, String> data) {
        Context context = installs.get(token);
        if (context == null) return false;
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("google.message_id", messageId);
        intent.putExtra("from", "standin");
        if (title != null) {
            intent.putExtra("gcm.n.e", "1");
            intent.putExtra("gcm.notification.title", title);
            intent.putExtra("gcm.notification.body", body);
        }
        data.forEach(intent::putExtra);
        deliver(context, intent);
        return true;
    }

    /** Forgets every install (a new process of the app has none). */
    public static void reset() {
        installs.clear();
    }

    private static void deliver(Context context, Intent intent) {
        // High priority, as FCM marks a notification it wakes the app for: the library starts its service for it.
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        new FcmBroadcastProcessor(context).process(intent);
    }
}
