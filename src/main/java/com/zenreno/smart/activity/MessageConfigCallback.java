package com.zenreno.smart.activity;

import android.widget.Switch;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.MessageConfigBean;
import com.zenreno.smart.R;
import com.zenreno.smart.utils.ToastUtil;

/**
 * The messenger config as the cloud keeps it, for a notification settings screen: the settings screen's switches and
 * their settings take it; the Tuya push screen only stops loading.
 */
public final class MessageConfigCallback implements IResultDataCallback<ApiReturn<MessageConfigBean>> {
    public final BaseActivity activity;

    public MessageConfigCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiReturn<MessageConfigBean> data) {
        activity.hideLoading();
        MessageConfigBean config = data == null ? null : data.getResult();
        if (config == null || !(activity instanceof NotifySettingRRActivity)) {
            return;
        }
        NotifySettingRRActivity screen = (NotifySettingRRActivity) activity;
        screen.settings.deviceSwitch = config.isDeviceNotificationSwitch();
        screen.settings.shareSwitch = config.isShareSwitch();
        screen.settings.systemSwitch = config.isSystemSwitch();
        show(screen.deviceNotifySwitch, config.isDeviceNotificationSwitch());
        show(screen.shareSwitch, config.isShareSwitch());
        show(screen.systemNotifySwitch, config.isSystemSwitch());
    }

    /** A switch set by the screen, tagged so its watcher saves nothing. */
    private static void show(Switch s, boolean on) {
        if (s.isChecked() != on) {
            s.setTag(new Object());
            s.setChecked(on);
        }
    }

    @Override
    public void onError(String code, String errorMsg) {
        activity.hideLoading();
        ToastUtil.showShortToast(activity, R.string.load_error_hint);
    }
}
