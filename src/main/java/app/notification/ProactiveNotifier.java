/*
 * Shows local notifications for proactive messages on a dedicated channel. The constructor looks
 * up the NotificationManager and, on API 26 or later, creates that channel with vibration and
 * lights. showNotification builds a notification on the same channel. Tapping it opens the
 * messaging screen, or the app's launch activity when messaging is unavailable, and carries the
 * notification id and campaign id as extras. The id passed in serves as the notification id, the
 * PendingIntent request code and the entry added to notificationIds.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Map;

import dalsatix.NewConversation;

import app.bootstrap.Bootstrap;

import zendesk.android.Zendesk;
import zendesk.logger.Logger;
import zendesk.logger.Logger;
import zendesk.messaging.android.internal.MessagingComponent;
import zendesk.messaging.android.push.internal.PushNotificationFactory;

public final class ProactiveNotifier {
    public final Context context;
    public final ArrayList<Integer> notificationIds;
    /**
     * This is null when the system service is not a NotificationManager, and then no channel is
     * created.
     */
    public final NotificationManager notificationManager;

    public ProactiveNotifier(PushNotificationFactory pushConfig, Context context) {
        this.context = context;
        Object systemService = context.getSystemService("notification");
        this.notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
        this.notificationIds = new ArrayList<>();
        NotificationManager notificationManager = this.notificationManager;
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the channel id must match the
            // one used in showNotification.
            NotificationChannel notificationChannel = new NotificationChannel("PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID", "Proactive Messages", 4);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public final void showNotification(Map<String, String> map, String str, String str2, int i) {
        // The id is recorded before anything else, even when notifications turn out to be
        // disabled, and duplicate ids are kept.
        this.notificationIds.add(Integer.valueOf(i));
        Context context = this.context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID");
        // If the map has no CAMPAIGN_ID entry, this is null and the extra is stored as null.
        String str3 = map.get("CAMPAIGN_ID");
        builder.setContentTitle(str);
        builder.setContentText(str2);
        builder.setSmallIcon(2131231979);
        // "msg" is the platform's message category.
        builder.setCategory("msg");
        builder.setAutoCancel(true);
        Zendesk.Companion sdk = Zendesk.Companion;
        MessagingComponent messaging = zendesk.messaging.android.internal.extension.CurrentMessagingComponent.get();
        Intent intent;
        // Open the messaging screen when messaging is available, otherwise the app's launch activity
        if (messaging != null) {
            NewConversation newConversation = new NewConversation();
            intent = new zendesk.messaging.android.internal.dalsatix.ConversationIntent(context, messaging.sdk, null, newConversation).intent;
            // Setting the flags to 0 clears any flags the conversation intent came with.
            intent.setFlags(0);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            intent.putExtra("NOTIFICATION_ID", i);
        }
        if (intent != null) {
            intent.putExtra("CAMPAIGN_ID", str3);
        }
        // 1073741824 is PendingIntent.FLAG_ONE_SHOT and 67108864 is FLAG_IMMUTABLE. Above API 30
        // the immutable flag is added, because those versions require a mutability flag; for
        // example, on API 31 the flags become 1140850688.
        int i2 = Build.VERSION.SDK_INT > 30 ? 67108864 | 1073741824 : 1073741824;
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, i, intent, i2));
        }
        Notification notification = builder.build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this.context);
        // Posting with the same id replaces an earlier notification with that id; if notifications
        // are disabled for the app, nothing is posted.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            notificationManagerCompat.notify(i, notification);
        } else {
            Logger.LogReceiver logReceiver = Bootstrap.logReceiver;
            Logger.Priority priority = Logger.Priority.VERBOSE;
        }
    }
}
