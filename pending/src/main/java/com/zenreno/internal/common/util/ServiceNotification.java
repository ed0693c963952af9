/*
 * Builds a notification from a small mutable config object holding the channel id, title, text and
 * optional small and large icon resources. On API 26 and above it registers a channel with
 * importance 1, the platform's minimum, and then uses the platform Notification.Builder. Below API
 * 26 it goes through the compat builder o000000O_2 instead. Callers may overwrite config fields
 * after construction and before calling buildNotification.
 */
package com.zenreno.internal.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.o000000O_2;

import com.threed.jpct.o0ooOOo_2;

public final class ServiceNotification {
    public final Context context;

    /**
     * The code uses these fields as follows: OooO0o0 is the channel id, OooO0Oo the title, OooO0OO
     * the text, OooO0O0 the small icon resource and OooO00o the large icon resource. A value of -1
     * in an icon field means no icon.
     */
    public final o0ooOOo_2 config = new o0ooOOo_2(0);

    public ServiceNotification(Context context) {
        config.OooO0o0 = "com.zenreno.iot.service";
        config.OooO00o = -1;
        config.OooO0O0 = -1;
        config.OooO0OO = "";
        config.OooO0Oo = "";
        this.context = context;
    }

    public final Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager) this.context.getApplicationContext().getSystemService("notification");
            // Returns null when the notification service is unavailable, so callers must handle a
            // null result.
            if (notificationManager == null) {
                return null;
            }
            NotificationChannel notificationChannel =
                    new NotificationChannel((String) this.config.OooO0o0, "ZenreNo Service", 1);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableLights(false);
            // 0 is Notification.VISIBILITY_PRIVATE.
            notificationChannel.setLockscreenVisibility(0);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder when = new Notification.Builder(this.context.getApplicationContext(),
                    (String) this.config.OooO0o0).setContentTitle(
                    (String) this.config.OooO0Oo).setContentText((String) this.config.OooO0OO)
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis());
            // Each icon is set only when a resource id was supplied; with the constructor defaults
            // neither call runs.
            if (this.config.OooO0O0 != -1) {
                when.setSmallIcon(this.config.OooO0O0);
            }
            if (this.config.OooO00o != -1) {
                when.setLargeIcon(Icon.createWithResource(this.context.getApplicationContext(),
                        this.config.OooO00o));
            }
            return when.build();
        } else {
            o000000O_2 compatBuilder =
                    new o000000O_2(this.context.getApplicationContext(), (String) this.config.OooO0o0);
            compatBuilder.OooO0o0 = o000000O_2.OooO0O0((String) this.config.OooO0Oo);
            compatBuilder.OooO0o = o000000O_2.OooO0O0((String) this.config.OooO0OO);
            compatBuilder.OooO0OO(false);
            // Sets the timestamp and small icon directly on the Notification held in OooOo00
            // rather than through builder methods, before OooO00o() produces the result.
            Notification notification = compatBuilder.OooOo00;
            notification.when = System.currentTimeMillis();
            compatBuilder.OooOO0 = -2;
            if (this.config.OooO0O0 != -1) {
                notification.icon = this.config.OooO0O0;
            }
            return compatBuilder.OooO00o();
        }
    }

}
