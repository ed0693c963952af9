/*
 * Handles the cloud's answer after a notification switch was saved, and both outcomes hide the
 * loading view. On an error it shows a toast and sets both the matching settings field and the
 * switch back to isInitPopup. For example, if isInitPopup is false, deviceSwitch becomes false and
 * the switch ends unchecked.
 */
package com.zenreno.smart.activity;

import android.widget.Switch;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.smart.R;
import com.zenreno.smart.utils.ToastUtil;

/**
 * The notification settings were saved after a switch changed ([isInitPopup]: it was turned off); if the cloud
 * refused, the switch and its setting go back.
 */
public final class SwitchSaveCallback implements IResultDataCallback<Void> {
    public final NotifySettingRRActivity activity;
    public final Switch switchView;
    public final boolean isInitPopup;

    public SwitchSaveCallback(NotifySettingRRActivity activity, Switch switchView, boolean isInitPopup) {
        this.activity = activity;
        this.switchView = switchView;
        this.isInitPopup = isInitPopup;
    }

    @Override
    public void onSuccess(Void data) {
        activity.hideLoading();
    }

    @Override
    public void onError(String code, String errorMsg) {
        activity.hideLoading();
        ToastUtil.showShortToast(activity, R.string.operation_failed);
        // The switch is matched by identity; if no field matches, only the switch itself is reset.
        if (switchView == activity.deviceNotifySwitch) {
            activity.settings.deviceSwitch = isInitPopup;
        } else if (switchView == activity.shareSwitch) {
            activity.settings.shareSwitch = isInitPopup;
        } else if (switchView == activity.systemNotifySwitch) {
            activity.settings.systemSwitch = isInitPopup;
        }
        // The tag goes on before setChecked because setChecked calls the switch's change listener
        // at once.
        switchView.setTag(new Object());
        switchView.setChecked(isInitPopup);
    }
}
