/*
 * Builds the Android notification for the SDK's background service through a single shared
 * instance. getNotification passes the context to a private builder. The builder fills the config
 * of an internal notification helper with the service channel id, the app icon, a title and a
 * text, then has that helper build the Notification. Title and text come from the host app's
 * string resources when they exist, otherwise from the app name.
 */
package com.zenreno.sdk.constant;

import android.app.Notification;
import android.content.Context;

import com.threed.jpct.o0ooOOo_2;
import com.zenreno.internal.common.util.ClickListener2;

public class ServiceNotification {
    private static final ServiceNotification instance = new ServiceNotification();
    public static final String CHANNEL_ID = "com.zenreno.sdk.service";
    public static final int RRSDK_NOTIFICATION_ID = 2000;

    public static ServiceNotification getInstance() {
        return instance;
    }

    private Notification buildNotification(Context context) {
        com.zenreno.internal.common.util.ServiceNotification serviceNotification = new com.zenreno.internal.common.util.ServiceNotification(context);
        o0ooOOo_2 notificationConfig = serviceNotification.config;
        notificationConfig.OooO0o0 = CHANNEL_ID;
        notificationConfig.OooO0O0 = ClickListener2.getAppIcon(context);
        notificationConfig.OooO00o = ClickListener2.getAppIcon(context);
        // Fall back to built-in texts when the host app does not define the string resources
        String title = ClickListener2.getAppName(context) + " is running";
        try {
            // getIdentifier returns 0 for a missing resource, and getString then throws
            // Resources.NotFoundException, which is caught so the default title stays.
            title = context.getString(context.getResources().getIdentifier("rr_service_title", "string", context.getPackageName()));
        } catch (Exception unused) {
        }
        notificationConfig.OooO0Oo = title;
        String text = ClickListener2.getAppName(context);
        try {
            text = context.getString(context.getResources().getIdentifier("rr_service_text", "string", context.getPackageName()));
        } catch (Exception unused2) {
        }
        notificationConfig.OooO0OO = text;
        return serviceNotification.buildNotification();
    }

    public Notification getNotification(Context context) {
        return buildNotification(context);
    }
}
