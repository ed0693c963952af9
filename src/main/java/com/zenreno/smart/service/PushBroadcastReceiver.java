package com.zenreno.smart.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.refactor.usecase.PushForUrl;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.LocaleActivityCallbacks;
import com.zenreno.smart.utils.NotificationHelper;

import java.util.HashMap;
import java.util.Map;

import app.logging.Logger2;

import app.container.AppContainer;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("rawtypes")
public class PushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        int pushId = intent.getIntExtra("id", -1);
        if (pushId == -1) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        String action = intent.getAction();
        if ("click".equals(action)) {
            LocaleActivityCallbacks instance = ActivityDisplayUtil.getCurrentHost().lifecycleCallbacks;
            if (instance.getAppCompatActivityCount() <= 0) {
                BaseBundle extras = intent.getExtras();

                Intent intent2;
                if (ActivityDisplayUtil.isHomeActivityVisible()) {
                    intent2 = new Intent(ActivityDisplayUtil.getTopActivity(), HomeActivity.class);
                } else {
                    intent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                }
                if (intent2 != null) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    String template = extras != null ? extras.getString("push_template", "") : "";
                    String trigger = extras != null ? extras.getString("push_trigger", "") : "";
                    String action1 = extras != null ? extras.getString("push_action", "") : "";
                    String params = extras != null ? extras.getString("push_params", "") : "";

                    Logger2.debug("PushBroadcastReceiver","launchApp -- " + trigger + "("
                            + template + ")");

                    switch (trigger) {
                        case "SYSTEM":
                            intent2.putExtra("goto_msg_system", "ignore");
                            break;
                        case "NOTIFICATION":
                        case "WARNING":
                            intent2.putExtra("goto_device", NotificationHelper.getJsonValue(params, "duid"));
                            intent2.putExtra("goto_device_type", trigger);
                            break;
                        case "SHARE":
                            intent2.putExtra("goto_msg_share", "ignore");
                            break;
                        case "MARKETING":
                            String jsonValue = NotificationHelper.getJsonValue(params, "url");
                            if (TextUtils.isEmpty(jsonValue)) {
                                intent2.putExtra("goto_msg_activity", "ignore");
                            } else {
                                PushForUrl transitData = new PushForUrl((jsonValue == null || jsonValue.length() == 0) ? "" : jsonValue,
                                        (action1 == null || action1.length() == 0) ? "" : action1, "",
                                        (template == null || template.length() == 0) ? "" : template);
                                intent2.putExtra("transit_data", transitData);
                            }
                            break;
                        default:
                            intent2.putExtra("goto_msg", "ignore");
                            break;
                    }
                    context.startActivity(intent2);

                    if (template != null && !template.isEmpty()) {
                        EventBus eventBus = SdkUtils.eventBus;
                        // 推送统计数据
                        String sessionId = TrackHelper.sessionId;
                        Map<String, String> beanMap = new HashMap<>();
                        beanMap.put("message_id", template);
                        TrackHelper.trackActProps("PushClicked", "Click_message_push", beanMap, true);
                    }
                }

            } else {
                BaseBundle extras = intent.getExtras();

                HashMap dataMap = DeviceManager.pendingRequests;
                EventBus eventBus = SdkUtils.eventBus;
                boolean isLogin = AppContainer.getInstance().isLoggedIn();
                if (!isLogin) {
                    return;
                }

                String template = extras != null ? extras.getString("push_template", "") : "";
                String trigger = extras != null ? extras.getString("push_trigger", "") : "";
                String action1 = extras != null ? extras.getString("push_action", "") : "";
                String params = extras != null ? extras.getString("push_params", "") : "";
                String duid = extras != null ? extras.getString("push_devId", "") : "";

                Activity currentActivity = ActivityDisplayUtil.getTopActivity();
                Intent intent2 = new Intent(context, HomeActivity.class);

                Logger2.debug("PushBroadcastReceiver", trigger + "(" + template + ")");

                switch (trigger) {
                    case "SYSTEM":
                        intent2.putExtra("goto_msg_system", "ignore");
                        break;
                    case "NOTIFICATION":
                    case "WARNING":
                        intent2.putExtra("goto_device", NotificationHelper.getJsonValue(params, "duid"));
                        intent2.putExtra("goto_device_type", trigger);
                        break;
                    case "SHARE":
                        intent2.putExtra("goto_msg_share", "ignore");
                        break;
                    case "MARKETING":
                        String jsonValue = NotificationHelper.getJsonValue(params, "url");
                        if (TextUtils.isEmpty(jsonValue)) {
                            intent2.putExtra("goto_msg_activity", "ignore");
                        } else {
                            PushForUrl transitData = new PushForUrl((jsonValue == null || jsonValue.length() == 0) ? "" : jsonValue,
                                    (action1 == null || action1.length() == 0) ? "" : action1, "",
                                    (template == null || template.length() == 0) ? "" : template);
                            intent2.putExtra("transit_data", transitData);
                        }
                        break;
                    default:
                        if (!duid.isEmpty()) {
                            intent2.putExtra("goto_device", duid);
                        } else {
                            intent2.putExtra("goto_msg", "ignore");
                        }
                        break;
                }
                if (isLogin) {
                    currentActivity.startActivity(intent2);
                    if (template != null && !template.isEmpty()) {
                        // 推送统计数据
                        String sessionId = TrackHelper.sessionId;
                        Map<String, String> beanMap = new HashMap<>();
                        beanMap.put("message_id", template);
                        TrackHelper.trackActProps("PushClicked", "Click_message_push", beanMap, true);
                    }
                }
            }
        }
    }
}
