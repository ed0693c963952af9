/*
 * Lets the user switch three kinds of message notification on or off and saves them through the
 * RRHomeSdk inbox. The stored config is fetched on start, only when a network is available, and
 * each WatchableSwitch reports changes to handleSwitchCheck through a SwitchCheckWatcher. Changes
 * go into the shared NotifySettings object and are sent together as one MessageConfigSendBean by
 * saveConfig, with the outcome handled by SwitchSaveCallback.
 */
package com.zenreno.smart.activity;

import android.os.Bundle;
import android.widget.Switch;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.MessageConfigSendBean;
import com.zenreno.smart.R;
import com.zenreno.smart.utils.DialogUtil;
import com.zenreno.smart.utils.NetworkUtil;
import com.zenreno.smart.utils.ToastUtil;
import com.zenreno.smart.widget.WatchableSwitch;

import listener.SwitchCheckWatcher;
import listener.SwitchConfirmListener;

public class NotifySettingRRActivity extends BaseActivity {
    public static final int UNSET = 0;
    /**
     * Local copy of the switch values. saveConfig sends all three flags, so it must hold current
     * values before any save.
     */
    public final NotifySettings settings = new NotifySettings();
    public WatchableSwitch shareSwitch;
    public WatchableSwitch systemNotifySwitch;
    public WatchableSwitch deviceNotifySwitch;

    @Override
    public String viewName() {
        if (!((Object) this instanceof AccountConfirmActivity)) {
            return "NotifySettingRRActivity";
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492934);
        initStatusBar();
        setTitle(R.string.profile_notify_setting);
        initView();
    }

    private void initView() {
        initBackButton();
        this.deviceNotifySwitch = (WatchableSwitch) findViewById(R.id.ws_device_notification);
        this.deviceNotifySwitch.setCheckWatcher(new SwitchCheckWatcher(this));
        this.systemNotifySwitch = (WatchableSwitch) findViewById(R.id.ws_system_notification);
        this.systemNotifySwitch.setCheckWatcher(new SwitchCheckWatcher(this));
        this.shareSwitch = (WatchableSwitch) findViewById(R.id.ws_share);
        this.shareSwitch.setCheckWatcher(new SwitchCheckWatcher(this));
        // Without a network the config is never fetched, and the switches stay as inflated.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showShortToast(this, R.string.share_network_error);
            return;
        }
        showLoading();
        RRHomeSdk.getInbox().getMessageConfig(new MessageConfigCallback(this));
    }

    /**
     * Returns true when the change goes ahead, either because the tag marked it as a code change
     * or because a save was started. Returns false when the device switch needs confirming first,
     * with SwitchConfirmListener taking over, or when offline, after a toast.
     */
    public static boolean handleSwitchCheck(NotifySettingRRActivity activity, Switch s, boolean isInitPopup) {
        boolean result;
        if (s.getTag() != null) {
            // A tagged switch was changed by code, not by the user
            s.setTag(null);
            result = true;
        } else if (NetworkUtil.isNetworkConnected() || NetworkUtil.isNetworkConnected()) {
            result = true;
            if (isInitPopup && s == activity.deviceNotifySwitch) {
                DialogUtil.showConfirmDialog(activity, R.string.notify_device_off_title, R.string.notify_device_off_confirm, false, new SwitchConfirmListener(activity, s));
                return false;
            }
            activity.showLoading();
            if (s == activity.deviceNotifySwitch) {
                // The device switch reaches this line only with isInitPopup false, so storing true
                // matches the !isInitPopup rule used for the other two; isInitPopup true stores
                // false for share or system.
                activity.settings.deviceSwitch = true;
            } else if (s == activity.shareSwitch) {
                activity.settings.shareSwitch = !isInitPopup;
            } else if (s == activity.systemNotifySwitch) {
                activity.settings.systemSwitch = !isInitPopup;
            }
            // The callback receives the switch and the flag, so it can react to the save result.
            activity.saveConfig(new SwitchSaveCallback(activity, s, isInitPopup));
        } else {
            ToastUtil.showShortToast(activity, activity.getString(R.string.share_network_error));
            return false;
        }
        return result;
    }

    /**
     * The device flag fills both device notification and device warning, and the system flag fills
     * both system and marketing, so five bean fields follow three switches.
     */
    public final void saveConfig(IResultDataCallback<Void> callback) {
        MessageConfigSendBean bean = new MessageConfigSendBean();
        bean.setDeviceNotificationSwitch(this.settings.deviceSwitch);
        bean.setDeviceWarningSwitch(this.settings.deviceSwitch);
        bean.setShareSwitch(this.settings.shareSwitch);
        bean.setSystemSwitch(this.settings.systemSwitch);
        bean.setMarketingSwitch(this.settings.systemSwitch);
        RRHomeSdk.getInbox().updateMessageConfig(bean, callback);
    }

    /**
     * All flags start false until a handler or a loaded config sets them.
     */
    public static class NotifySettings {
        public boolean systemSwitch;
        public boolean deviceSwitch;
        public boolean shareSwitch;
    }
}
