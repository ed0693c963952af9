/*
 * Handles the Tuya reply to a toggle request for one push type on NotifySettingTYActivity. On
 * error it hides loading, shows a failure toast and flips the switch back. On success it stores
 * the new flag in the activity's settings, records an analytics click and sends all settings to
 * the inbox message config.
 */
package com.zenreno.smart.activity;

import android.widget.Switch;

import com.zenreno.smart.sdk.track.TrackHelper;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushType;

import com.zenreno.smart.R;
import com.zenreno.smart.utils.ToastUtil;

import com.zenreno.smart.sdk.EventBusHolder;

import org.greenrobot.eventbus.EventBus;

public class PushToggleCallback implements ITuyaDataCallback {
    public final NotifySettingTYActivity activity;
    public final Switch switchView;
    public final PushType type;
    /**
     * onSuccess stores the inverse of enabled, so true records the type as off and tracks a close
     * click.
     */
    public final boolean enabled;

    public PushToggleCallback(NotifySettingTYActivity context, Switch switchView, PushType type, boolean enabled) {
        this.activity = context;
        this.switchView = switchView;
        this.type = type;
        this.enabled = enabled;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        //toggle back
        activity.hideLoading();
        ToastUtil.showShortToast(activity, R.string.operation_failed);
        // Tagged as a programmatic change, so the watcher can tell this revert from a user tap.
        switchView.setTag(new Object());
        // toggle inverts the current checked state instead of setting a fixed value, undoing the
        // user's change.
        switchView.toggle();
    }

    @Override
    public void onSuccess(Object result) {
        Boolean success = (Boolean) result;
        activity.hideLoading();
        switch (type) {
            case PUSH_NOTIFY: {// 系统消息
                // With enabled true, notifyEnabled becomes false and Click_close_system_msg is
                // tracked.
                activity.settings.notifyEnabled = !enabled;
                EventBus bus = EventBusHolder.eventBus;
                if (enabled) {
                    TrackHelper.trackActProps("MessageSetting", "Click_close_system_msg", null, true);
                } else {
                    TrackHelper.trackActProps("MessageSetting", "Click_open_system_msg", null, true);
                }
                break;
            }
            case PUSH_FAMILY: {//家庭信息
                activity.settings.familyEnabled = !enabled;
                EventBus bus = EventBusHolder.eventBus;
                if (enabled) {
                    TrackHelper.trackActProps("MessageSetting", "Click_close_share_msg", null, true);
                } else {
                    TrackHelper.trackActProps("MessageSetting", "Click_open_share_msg", null, true);
                }
                break;
            }
            case PUSH_ALARM: {//报警信息
                activity.settings.alarmEnabled = !enabled;
                EventBus bus = EventBusHolder.eventBus;
                if (enabled) {
                    TrackHelper.trackActProps("MessageSetting", "Click_close_device_msg", null, true);
                } else {
                    TrackHelper.trackActProps("MessageSetting", "Click_open_device_msg", null, true);
                }
                break;
            }
            default:
                break;
        }
        // Runs for every type, including default, and sends all three flags, not only the one
        // changed.
        NotifySettingTYActivity.pushMessageConfig(activity);
    }
}
