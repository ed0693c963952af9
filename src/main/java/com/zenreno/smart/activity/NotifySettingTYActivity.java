/*
 * Shows and edits three push-notification switches (family, alarm, system), backed by the Tuya
 * push API and the app's inbox message config. onCreate binds the switches to check watchers and,
 * when the network is up, calls getNotificationStatus, whose body runs through the login-check
 * aspect. loadPushStatus queries one push type, stores the answer in settings, updates the
 * matching switch and counts down a shared latch. When the latch reaches zero, onPushStatusLoaded
 * hides loading and fetches the message config. The static on*SwitchChanged helpers map a switch
 * to its PushType for toggleNotification, and pushMessageConfig writes settings back to the inbox
 * config.
 */
package com.zenreno.smart.activity;

import conversion.ResultParser;

import android.os.Bundle;
import android.widget.Switch;

import androidx.annotation.Keep;

import com.zenreno.annotation.CheckLogin;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.MessageConfigSendBean;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.WatchableSwitch;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.bean.push.PushType;

import java.util.concurrent.CountDownLatch;

import com.zenreno.smart.utils.ToastUtil;

import closure.ToggleInvocation;

import handler.AlarmCheckWatcher;
import handler.NotifyCheckWatcher;
import handler.ConfigUpdateCallback;
import handler.ProxyCall;
import handler.FamilyCheckWatcher;

import aspect.AspectExecutor;

import com.zenreno.smart.utils.NetworkUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotifySettingTYActivity extends BaseActivity {
    /**
     * Join-point descriptions of the two advised methods, built once in the static initializer and
     * reused for every call.
     */
    public static final JoinPoint.StaticPart GET_NOTIFICATION_STATUS_PART;
    public static final JoinPoint.StaticPart TOGGLE_NOTIFICATION_PART;

    public WatchableSwitch familySwitch;
    public WatchableSwitch alarmSwitch;
    public WatchableSwitch notifySwitch;
    /**
     * Each Boolean stays null until its status loads or a toggle succeeds, and pushMessageConfig
     * reads all three.
     */
    public NotifySettings settings = new NotifySettings();

    static {
        Factory factory = new Factory("NotifySettingTYActivity.java", NotifySettingTYActivity.class);
        // The name, parameter-type and return-type strings describe the real methods, so renaming
        // or changing either advised method means updating these signatures too.
        GET_NOTIFICATION_STATUS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNotificationStatus", "com.zenreno.smart.activity.NotifySettingTYActivity", "",
                "", "", "void"), 84);
        TOGGLE_NOTIFICATION_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toggleNotification", "com.zenreno.smart.activity.NotifySettingTYActivity",
                "com.tuya.smart.sdk.bean.push.PushType:boolean", "type:enable", "", "boolean"), 192);
    }

    // The body runs through the login-check aspect.
    @CheckLogin(errorToastResId = R.string.notify_login_required)
    @Keep
    private void getNotificationStatus() {
        try {
            JoinPoint.StaticPart staticPart = NotifySettingTYActivity.GET_NOTIFICATION_STATUS_PART;
            // The activity is both the executing object and the target, and the method takes no
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
            AspectExecutor executor = AspectExecutor.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure carries the activity and join point, and aroundCheckLogin decides
            // whether and how the body runs.
            executor.aroundCheckLogin(new ProxyCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Each of these three helpers fixes the PushType for one switch and returns
     * toggleNotification's result.
     */
    public static boolean onFamilySwitchChanged(NotifySettingTYActivity activity, WatchableSwitch switchView, boolean checked) {
        return activity.toggleNotification(PushType.PUSH_FAMILY, checked);
    }

    public static boolean onAlarmSwitchChanged(NotifySettingTYActivity activity, WatchableSwitch switchView, boolean checked) {
        return activity.toggleNotification(PushType.PUSH_ALARM, checked);
    }

    public static boolean onNotifySwitchChanged(NotifySettingTYActivity activity, WatchableSwitch switchView, boolean checked) {
        return activity.toggleNotification(PushType.PUSH_NOTIFY, checked);
    }

    // Once every push status has been answered, loads the message config.
    public static void onPushStatusLoaded(NotifySettingTYActivity activity, CountDownLatch latch) {
        latch.countDown();
        // With a latch of 3, the first two calls only count down, and the third hides loading and
        // fetches the message config.
        if (latch.getCount() == 0L) {
            activity.hideLoading();
            RRHomeSdk.getInbox().getMessageConfig(new MessageConfigCallback(activity));
        }
    }

    public static void pushMessageConfig(NotifySettingTYActivity activity) {
        MessageConfigSendBean bean = new MessageConfigSendBean();
        // alarmEnabled feeds both device switches, familyEnabled the share switch and
        // notifyEnabled the system switch.
        bean.setDeviceNotificationSwitch(activity.settings.alarmEnabled);
        bean.setDeviceWarningSwitch(activity.settings.alarmEnabled);
        bean.setShareSwitch(activity.settings.familyEnabled);
        bean.setSystemSwitch(activity.settings.notifyEnabled);
        RRHomeSdk.getInbox().updateMessageConfig(bean, new ConfigUpdateCallback(activity));
    }

    // The body runs through the login-check aspect.
    @CheckLogin(errorToastResId = R.string.notify_login_required)
    @Keep
    private boolean toggleNotification(PushType type, boolean enable) {
        try {
            // enable is boxed because the join point and the closure arguments are Objects.
            JoinPoint joinPoint = Factory.makeJP(TOGGLE_NOTIFICATION_PART, this, this, type, new Boolean(enable));
            AspectExecutor executor = AspectExecutor.aspectOf();
            Object[] args = {this, type, new Boolean(enable), joinPoint};
            // The aspect returns an Object, which ResultParser turns back into the boolean this
            // method returns.
            return ResultParser.toBoolean(executor.aroundCheckLogin(new ToggleInvocation(args, 1).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Switch getSwitch(PushType type) {
        switch (type) {
            case PUSH_ALARM:
                return alarmSwitch;
            case PUSH_FAMILY:
                return familySwitch;
            // Covers PUSH_NOTIFY and any other type.
            default:
                return notifySwitch;
        }
    }

    public final void loadPushStatus(CountDownLatch latch, ITuyaPush push, PushType type) {
        push.getPushStatusByType(type, new ITuyaDataCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed query still counts down, so the latch can reach zero and loading is
                // hidden.
                NotifySettingTYActivity.onPushStatusLoaded(NotifySettingTYActivity.this, latch);
                ToastUtil.showShortToast(NotifySettingTYActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(Object result) {
                Boolean status = (Boolean) result;
                // A null answer is treated as a failure: settings and the switch stay as they were
                // and a generic load error is shown.
                if (status == null) {
                    NotifySettingTYActivity.onPushStatusLoaded(NotifySettingTYActivity.this, latch);
                    ToastUtil.showShortToast(NotifySettingTYActivity.this, R.string.load_error_hint);
                } else {
                    switch (type) {
                        case PUSH_ALARM:
                            NotifySettingTYActivity.this.settings.alarmEnabled = status;
                            break;
                        case PUSH_FAMILY:
                            NotifySettingTYActivity.this.settings.familyEnabled = status;
                            break;
                        case PUSH_NOTIFY:
                            NotifySettingTYActivity.this.settings.notifyEnabled = status;
                            break;
                        default:
                            break;
                    }
                    // The status is stored before counting down, so a successful answer is already
                    // in settings when the last count triggers the config fetch.
                    NotifySettingTYActivity.onPushStatusLoaded(NotifySettingTYActivity.this, latch);
                    boolean enabled = status;
                    Switch switchView = NotifySettingTYActivity.this.getSwitch(type);
                    // setChecked runs only when the state differs, so no tag is set and no change
                    // fires for a matching switch.
                    if (switchView.isChecked() != enabled) {
                        // The tag marks a programmatic change for the check watcher.
                        switchView.setTag(new Object());
                        switchView.setChecked(enabled);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        initViews();
        setTitle(R.string.profile_notify_setting);
        setupListeners();
        alarmSwitch = findViewById(R.id.alarm_notify_switch);
        // The three switch fields are assigned here, before the status load, because
        // loadPushStatus reaches them through getSwitch.
        alarmSwitch.setCheckWatcher(new AlarmCheckWatcher(this));
        notifySwitch = findViewById(R.id.system_notify_switch);
        notifySwitch.setCheckWatcher(new NotifyCheckWatcher(this));
        familySwitch = findViewById(R.id.family_notify_switch);
        familySwitch.setCheckWatcher(new FamilyCheckWatcher(this));
        // Offline, only a toast is shown: no status loads, the switches keep their layout state
        // and settings stays null.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showShortToast(this, R.string.share_network_error);
        } else {
            getNotificationStatus();
        }
    }

    @Override
    public String viewName() {
        // The Object cast lets the instanceof check compile, and an AccountConfirmActivity
        // instance gets an empty name.
        if (!((Object) this instanceof AccountConfirmActivity)) {
            return "NotifySettingTYActivity";
        }
        return "";
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws. Call sites infer T as RuntimeException and write throw rethrow(...), so
        // the compiler sees the method end there.
        throw (T) thrown;
    }

    /**
     * Holds one push flag per type, mirrored from the server and sent back by pushMessageConfig.
     */
    public static class NotifySettings {
        public Boolean notifyEnabled;
        public Boolean alarmEnabled;
        public Boolean familyEnabled;
    }

}
