package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.o000000O_2;
import androidx.core.app.o000OO0O_2;
import androidx.core.app.o00_2;

import java.util.ArrayList;
import java.util.Map;

import dalsatix.NewConversation;

import app.bootstrap.Bootstrap;

import zendesk.android.OooO00o_2;
import zendesk.android.OooO0O0_2;
import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;
import zendesk.messaging.android.internal.OooOO0_2;
import zendesk.messaging.android.push.internal.OooOO0O_2;

/**
 * Posts proactive-message notifications on one high-importance channel and records every id passed
 * in, duplicates included.
 */
public final class ProactiveNotifier {
    public final Context context;
    public final ArrayList<Integer> notificationIds;
    public final NotificationManager notificationManager;

    public ProactiveNotifier(OooOO0O_2 pushConfig, Context context) {
        this.context = context;
        Object systemService = context.getSystemService("notification");
        // Null when the service is missing or of another type; then no channel is created.
        this.notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
        this.notificationIds = new ArrayList<>();
        NotificationManager notificationManager = this.notificationManager;
        // Channels exist only from API 26; importance 4 matches
        // NotificationManager.IMPORTANCE_HIGH. Re-creating the channel on each construction is
        // allowed by the platform.
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID", "Proactive Messages", 4);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public final void showNotification(Map<String, String> map, String str, String str2, int i) {
        this.notificationIds.add(Integer.valueOf(i));
        Context context = this.context;
        o000000O_2 builder = new o000000O_2(context, "PROACTIVE_MESSAGING_NOTIFICATION_CHANNEL_ID");
        String str3 = map.get("CAMPAIGN_ID");
        builder.OooO0o0 = o000000O_2.OooO0O0(str);
        builder.OooO0o = o000000O_2.OooO0O0(str2);
        builder.OooOo00.icon = 2131231979;
        builder.OooOOO = "msg";
        builder.OooO0OO(true);
        OooO00o_2 sdk = OooO0O0_2.OooO0o;
        OooOO0_2 messaging = zendesk.messaging.android.internal.extension.OooO00o_2.OooO00o();
        Intent intent;
        // Open the messaging screen when messaging is available, otherwise the app's launch activity
        if (messaging != null) {
            NewConversation newConversation = new NewConversation();
            intent = new zendesk.messaging.android.internal.dalsatix.OooO0O0_2(context, messaging.OooO00o, null, newConversation).OooO00o;
            intent.setFlags(0);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // The launch intent can be null when the package has no launcher activity; then the
        // notification gets no tap action.
        if (intent != null) {
            intent.putExtra("NOTIFICATION_ID", i);
        }
        if (intent != null) {
            intent.putExtra("CAMPAIGN_ID", str3);
        }
        // 1073741824 is FLAG_ONE_SHOT; from API 31 a mutability flag is required, so
        // FLAG_IMMUTABLE (67108864) is added.
        int i2 = Build.VERSION.SDK_INT > 30 ? 67108864 | 1073741824 : 1073741824;
        if (intent != null) {
            // The notification id doubles as the request code, so notifications with different ids
            // get distinct PendingIntents.
            builder.OooO0oO = PendingIntent.getActivity(context, i, intent, i2);
        }
        Notification notification = builder.OooO00o();
        o00_2 notificationManagerCompat = new o00_2(this.context);
        if (o000OO0O_2.OooO00o(notificationManagerCompat.OooO0O0)) {
            notificationManagerCompat.OooO00o(i, notification);
        } else {
            Logger$LogReceiver logReceiver = Bootstrap.logReceiver;
            Logger$Priority priority = Logger$Priority.VERBOSE;
        }
    }
}
