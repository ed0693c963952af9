package com.zenreno.smart.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;


import kotlin.Result;

public abstract class NotificationUtil {

    /**
     * Below API 26 only the app-wide switch counts. From API 26 the "zenreno" channel is also
     * checked, and a missing channel falls back to the app-wide switch.
     */
    public static boolean areNotificationsEnabled(Context context) {
        Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager notificationManager = (NotificationManager) systemService;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return notificationManager.areNotificationsEnabled();
        } else {
            boolean enabled = notificationManager.areNotificationsEnabled();
            Object result;
            try {
                result = (Object) (
                        notificationManager.getNotificationChannel("zenreno"));
            } catch (Throwable e) {
                result = e;
            }

            // A thrown lookup is treated like a missing channel, so only the app-wide switch
            // decides.
            if ((result instanceof Throwable)) result = null;
            // a muted "zenreno" channel counts as disabled
            return result == null ? enabled : enabled && ((NotificationChannel)result).getImportance() != 0;
        }
    }
}
