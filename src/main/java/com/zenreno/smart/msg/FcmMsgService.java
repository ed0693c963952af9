/*
 * Receives Firebase Cloud Messaging callbacks for token refresh and incoming messages. onNewToken
 * reports once how long the token took to arrive, then stores the token and the FCM channel in the
 * shared register manager under its lock. It persists them only when the token or channel changed,
 * and asks the manager to register push on every call. onMessageReceived turns a share-device push
 * into a ShareDeviceEvent while an activity is open in portrait. Any other message becomes a
 * system notification whose click and dismiss both go to PushBroadcastReceiver, with the push data
 * as extras.
 */
package com.zenreno.smart.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenreno.sdk.enums.PushChannelType;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.service.PushBroadcastReceiver;
import com.zenreno.smart.utils.LocaleActivityCallbacks;
import com.zenreno.smart.utils.NotificationHelper;

import app.events.ShareDeviceEvent;

import app.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FcmMsgService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        PushRegisterManager pushRegister = PushRegisterManager.getInstance();
        Logger2.d("FcmMsg", "updateToken");
        boolean changed;
        // The singleton is the lock for tokenRequestStartTime and tokenReadyTracked, so concurrent
        // token callbacks report the duration at most once.
        synchronized (pushRegister) {
            boolean tracked = pushRegister.tokenReadyTracked;
            // changed starts as true and is cleared only below, when the manager already holds the
            // same token and channel.
            changed = true;
            // Report the time from token request to token arrival only once
            if (!tracked && !TextUtils.isEmpty(token) && pushRegister.tokenRequestStartTime >= 0L) {
                // The start time stays -1 until a request is recorded, which the condition above
                // excludes; e.g. a start of 1000 ms and an elapsed realtime of 3500 ms report
                // duration_ms 2500.
                long duration = SystemClock.elapsedRealtime() - pushRegister.tokenRequestStartTime;
                // The flag is set even when a negative duration sends nothing, so no later token
                // can report a duration.
                pushRegister.tokenReadyTracked = true;
                if (!TextUtils.isEmpty("FCM") && duration >= 0L) {
                    HashMap<String, String> props = new HashMap<>();
                    props.put("channel", "FCM");
                    props.put("duration_ms", String.valueOf(duration));
                    TrackHelper.trackActProps("PushInit", "PushTokenReadyDuration", props, true);
                }
            }
        }
        PushRegisterManager2 manager = pushRegister.manager;
        PushChannelType type = PushChannelType.FCM;
        // The comparison and the assignment share manager.lock, so the changed check sees the same
        // token it replaces.
        synchronized (manager.lock) {
            if (Objects.equals(manager.token, token) && manager.channel == type) {
                changed = false;
            }
            manager.token = token;
            manager.channel = type;
        }
        if (changed) {
            String channelName;
            if (type == null || (channelName = type.name()) == null) {
                channelName = "null";
            }
            Logger2.d("PushRegisterManager", "updateToken real, channel: ".concat(channelName));
            // Saving happens outside the lock and only for a new token or channel, while
            // registerPush below runs on every callback.
            manager.store.saveToken(token, type);
        }
        manager.registerPush();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        PushRegisterManager.getInstance();
        LocaleActivityCallbacks activityCallbacks = ActivityDisplayUtil.getCurrentHost().lifecycleCallbacks;
        // Foreground means at least one AppCompat activity is counted by the host's lifecycle
        // callbacks.
        boolean foreground = activityCallbacks.getAppCompatActivityCount() > 0;
        Logger2.d("FcmMsg", "received msg: " + remoteMessage.getMessageId() + " : " + foreground);
        if (foreground) {
            Map<String, String> data = remoteMessage.getData();
            if (data != null) {
                String trigger = NotificationHelper.getValueFromMap("trigger", data);
                String shareAction = NotificationHelper.getValueFromMap("shareAction", data);
                Logger2.d("FcmMsg", "getNotification[" + trigger + "][" + shareAction + "]");
                // Only trigger SHARE with shareAction SHARE_DEVICE or SHARE_DEVICE_LIMIT takes the
                // in-app path; any other payload, or a background app, falls through to a system
                // notification.
                if (trigger != null && trigger.equals("SHARE")) {
                    if (shareAction != null && (shareAction.equals("SHARE_DEVICE") || shareAction.equals("SHARE_DEVICE_LIMIT"))) {
                        Context context = ActivityDisplayUtil.getTopActivity();
                        // A null top activity counts as not landscape, so the event is still
                        // posted.
                        boolean isLandscape = context != null &&
                                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        if (isLandscape) {
                            Logger2.d("FcmMsg", "landscape mode, ignore share dialog popup");
                        } else {
                            ShareDeviceEvent event = new ShareDeviceEvent();
                            EventBus eventBus = SdkUtils.eventBus;
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                            // Returning here skips the system notification, even when the event
                            // bus is null and nothing is posted.
                            return;
                        }
                    }
                }
            }
        }
        NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) return;
        // The millisecond clock cast to int serves as both notification id and request code, so
        // two messages handled in the same millisecond share an id.
        int notificationId = (int) System.currentTimeMillis();
        Notification fiamNn = null;
        RemoteMessage.Notification info = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        Notification.Builder builder = null;
        // A data-only message has no notification payload, so builder stays null and the method
        // returns below without showing anything.
        if (info != null) {
            builder = NotificationHelper.createNotificationBuilder(this);
            builder.setContentTitle(info.getTitle())
                    .setContentText(info.getBody());
        }
        if (builder != null) {
            long when = System.currentTimeMillis();
            builder.setWhen(when).setShowWhen(true);
            fiamNn = builder.build();
        }
        if (fiamNn == null) return;
        // DEFAULT_ALL asks for the default sound, vibration and lights.
        fiamNn.defaults = Notification.DEFAULT_ALL;
        String fiamTitle = null;
        if (info != null) {
            fiamTitle = info.getTitle();
        }
        String trigger = NotificationHelper.getValueFromMap("trigger", data);
        String action = NotificationHelper.getValueFromMap("action", data);
        String params1 = NotificationHelper.getValueFromMap("params", data);
        String devId = NotificationHelper.getValueFromMap("devId", data);
        String templateId = NotificationHelper.getValueFromMap("templateId", data);

        Intent notifyIntent = new Intent(this, PushBroadcastReceiver.class);
        // The click and delete intents carry the same extras and differ only in action, which lets
        // PushBroadcastReceiver tell a tap from a dismissal.
        notifyIntent.setAction("click");
        notifyIntent.putExtra("id", notificationId);
        notifyIntent.putExtra("push_trigger", trigger);
        // devId, action and templateId are added only when present, while trigger, params and
        // title are put even when null.
        if (devId != null) notifyIntent.putExtra("push_devId", devId);
        if (action != null) notifyIntent.putExtra("push_action", action);
        if (templateId != null) notifyIntent.putExtra("push_template", templateId);
        notifyIntent.putExtra("push_params", params1);
        notifyIntent.putExtra("push_title", fiamTitle);
        fiamNn.contentIntent = PendingIntent.getBroadcast(this,
                notificationId, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        Intent deleteIntent = new Intent(this, PushBroadcastReceiver.class);
        deleteIntent.setAction("cancel");
        deleteIntent.putExtra("id", notificationId);
        deleteIntent.putExtra("push_trigger", trigger);
        deleteIntent.putExtra("push_params", params1);
        deleteIntent.putExtra("push_title", fiamTitle);
        if (devId != null) deleteIntent.putExtra("push_devId", devId);
        if (action != null) deleteIntent.putExtra("push_action", action);
        if (templateId != null) deleteIntent.putExtra("push_template", templateId);
        // Request code notificationId + 1 keeps the delete PendingIntent apart from the click one,
        // and FLAG_CANCEL_CURRENT replaces any earlier intent with the same code.
        fiamNn.deleteIntent = PendingIntent.getBroadcast(this,
                notificationId + 1, deleteIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        nm.notify(notificationId, fiamNn);
    }


}
