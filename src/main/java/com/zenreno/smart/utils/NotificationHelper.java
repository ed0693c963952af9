/*
 * Builds the base notification for FcmMsgService and reads single fields out of push payloads. On
 * API 26 and up, the first call in a process creates the app's channel and puts it in the first
 * existing channel group, if there is one. Later builders attach to that channel by id. The two
 * lookups return null for empty input: one reads a map, the other a JSON string parsed with
 * fastjson.
 */
package com.zenreno.smart.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenreno.smart.msg.FcmMsgService;

import java.util.List;
import java.util.Map;

public abstract class NotificationHelper {
    /**
     * Process-wide flag, so the channel setup runs once per process rather than on every
     * notification.
     */
    public static volatile boolean channelCreated;

    public static Notification.Builder createNotificationBuilder(FcmMsgService service) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!channelCreated) {
                channelCreated = true;
                String channelName = service.getString(2131820965);
                String CHANNEL_ID = "zenreno";
                // The channel id must stay "zenreno", matching the builder below and the check in
                // NotificationUtil.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notification = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

                List<NotificationChannelGroup> groupList = notification.getNotificationChannelGroups();
                int size = groupList.size();
                // With no channel groups, the channel is created without a group.
                if (size > 0) channel.setGroup(groupList.get(0).getId());
                notification.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(service, "zenreno");
        } else {
            builder = new Notification.Builder(service);
        }
        // Tapping the notification dismisses it; both icons are fixed drawable resources.
        builder.setAutoCancel(true);
        builder.setSmallIcon(2131231965);
        builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), 2131231964));
        return builder;
    }

    public static String getValueFromMap(String key, Map values) {
        if (values != null && !values.isEmpty()) {
            // The cast throws ClassCastException for a non-String value, and a missing key gives
            // null.
            return (String) values.get(key);
        }
        return null;
    }

    public static String getJsonValue(String value, String key) {
        if (value != null && !value.isEmpty()) {
            // The string is parsed again on each call, so reading several keys parses it several
            // times.
            JSONObject object = JSON.parseObject(value);
            return object.getString(key);
        }
        return null;

    }
}
