/*
 * Runs the device-binding screen. It builds an AddDeviceBindPresenter and shows
 * AddDeviceBindFragment, plus a QRCodeFragment in QR-code mode, both in one container, and the
 * presenter then drives the screen through the IECBindActivityView callbacks. Network changes
 * trigger connectToDevice, which hands the current Wi-Fi SSID to the presenter. Below Android Q
 * these changes arrive through a registered broadcast receiver gated by waitFlag, and from Q on
 * they arrive as EventBus NetworkEvents. Lifecycle hooks retry the connection depending on
 * presenter.bindState, and the screen ends through finishWithEvent, which posts a DeviceBindEvent,
 * or through openRetryActivity.
 */
package com.zenreno.smart.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.zenreno.smart.R;
import com.zenreno.smart.fragment.AddDeviceBindFragment;
import com.zenreno.smart.fragment.QRCodeFragment;
import com.zenreno.smart.presenter.AddDeviceBindPresenter;
import com.zenreno.smart.view.IECBindActivityView;

import apconfig.ApConfigParams;

import events.DeviceBindEvent;
import events.NetworkEvent;

import common.EventBusHolder;
import common.DeviceItem;

import wifi.WifiSsidUtils;

import hint.HintHelper;

import message.MessageHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceBindActivity extends BaseActivity implements IECBindActivityView {

    public AddDeviceBindPresenter presenter;

    public AddDeviceBindFragment bindFragment;
    public QRCodeFragment qrCodeFragment;
    /**
     * Tracks whether networkReceiver is currently registered so it is unregistered at most once;
     * it only becomes true below Android Q.
     */
    public boolean isNetworkReceiverRegistered = false;
    /**
     * Last item handed over by setPendingEvent; finishWithEvent reads its ssid to build the
     * DeviceBindEvent.
     */
    public DeviceItem pendingEvent;
    /**
     * Set by setWaitingForNetwork and cleared by openRetryActivity; the broadcast receiver only
     * reconnects while it is true, whereas the EventBus path ignores it.
     */
    public boolean waitFlag;
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the NetworkInfo extra of a Wi-Fi state-change broadcast; intents without it do
            // nothing.
            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            if (networkInfo != null) {
                if (AddDeviceBindActivity.this.waitFlag && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    AddDeviceBindActivity.this.connectToDevice();
                    return;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_bind);
        // 状态栏透明，布局延伸到状态栏下方，并保持导航栏可见
        View decorView = getWindow().getDecorView();
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // 清除透明状态栏和透明导航栏标志位
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 颜色填充状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // The presenter must exist before the fragments, because its isQrCodeMode decides which
        // fragments are added and what the bind fragment receives as is_qrcode.
        presenter = new AddDeviceBindPresenter(this, this);

        boolean isQrCodeMode = presenter.isQrCodeMode;
        Bundle args = new Bundle();
        args.putBoolean("is_qrcode", isQrCodeMode);
        bindFragment = new AddDeviceBindFragment();
        bindFragment.o000o0Oo(args);

        FragmentManager fragmentManager = this.o000OOO();
        androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(fragmentManager);
        // Both fragments share fragment_container and are told apart by their tags; deliverQrCode
        // later finds the QR fragment by the tag QRCodeFragment.
        transaction.OooOO0(R.id.fragment_container, bindFragment, "AddDeviceBindFragment", 2);

        if (isQrCodeMode) {
            this.qrCodeFragment = new QRCodeFragment();

            transaction.OooOO0(R.id.fragment_container, qrCodeFragment, "QRCodeFragment", 1);

            transaction.OooO0o(bindFragment);
            transaction.OooOOo(qrCodeFragment);
        }
        transaction.OooO0OO();

        // Exactly one network source is set up, the Wi-Fi state receiver below Q or an EventBus
        // subscription from Q on, and onDestroy removes that same one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            registerReceiver(networkReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
            isNetworkReceiverRegistered = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EventBusHolder.eventBus.OooO(this);
        }
    }

    /**
     * Passes the SSID of the currently connected Wi-Fi to the presenter; any exception it throws
     * is caught here, so the receiver, the event handler and the lifecycle hooks that call this
     * never see it.
     */
    public final void connectToDevice() {
        String ssid = WifiSsidUtils.getCurrentSsid(this);

        try {
            presenter.onWifiSsidChanged(ssid);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs first, then the receiver or EventBus registration made in
        // onCreate is removed before the superclass call.
        presenter.onDestroy();
        unregisterNetworkReceiver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EventBusHolder.eventBus.OooOO0O(this);
        }
        super.onDestroy();
    }

    /**
     * Android Q and later only; delivered on the main thread, and it reconnects whenever the
     * network is both connected and available, without checking waitFlag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        if (event.connected && event.available) {
            connectToDevice();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this activity while the presenter is in bind state 5 retries the
        // connection.
        if (presenter.bindState == 5) {
            connectToDevice();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // From Q on, in states 1, 2 and 5 the current SSID is compared with
        // presenter.targetDevice.ssid, which must not be null since equals is called on it; on a
        // mismatch handleWifiMismatch receives true only in state 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int state = presenter.bindState;
            if (state == 1 || state == 2 || state == 5) {
                // 当前连接的 Wi-Fi 与目标不一致时交给 presenter 处理
                String ssid = WifiSsidUtils.getCurrentSsid(presenter.context);
                if (!presenter.targetDevice.ssid.equals(ssid)) {
                    presenter.handleWifiMismatch(presenter.bindState == 5);
                }
            }
        }
    }

    public final void unregisterNetworkReceiver() {
        // The flag keeps a second call from passing an already unregistered receiver to
        // unregisterReceiver, which Android rejects with an IllegalArgumentException.
        if (isNetworkReceiverRegistered) {
            unregisterReceiver(networkReceiver);
            isNetworkReceiverRegistered = false;
        }
    }

    @Override
    public void onBackPressed() {
        // The QR fragment gets the back press first when it exists, o0000oo() is true and Ooooooo
        // is false; if its onBackPressed returns true nothing else happens.
        boolean isQrCodeFragmentShow = this.qrCodeFragment != null && this.qrCodeFragment.o0000oo() && !this.qrCodeFragment.Ooooooo;
        if (isQrCodeFragmentShow && this.qrCodeFragment.onBackPressed()) {
            return;
        }
        int state = presenter.bindState;
        // The condition reduces to state 9, or state 10 in QR mode; for example state 10 outside
        // QR mode falls through to the fragment manager's o000oOoO and, if that returns false, to
        // the default back handling.
        boolean load = state == 9 || (presenter.isQrCodeMode && (state == 10 || state == 9));
        if (load) {
            finishWithEvent();
        } else {
            if (!o000OOO().o000oOoO()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void setWaitingForNetwork() {
        waitFlag = true;
    }

    @Override
    public void showDeviceConnecting() {
        bindFragment.showDeviceConnecting();
    }

    @Override
    public void showDeviceTransferring() {
        bindFragment.showDeviceTransferring();
        // Unregistering here stops later Wi-Fi broadcasts from calling connectToDevice once the
        // transfer step is shown; from Q on there is no receiver, so this does nothing.
        unregisterNetworkReceiver();
    }

    @Override
    public void resetBindFragment() {
        bindFragment.showFindingDevice();
    }

    @Override
    public void showBindFragment() {
        // The receiver is dropped before the views switch, so later broadcasts no longer start a
        // connection.
        unregisterNetworkReceiver();
        FragmentManager fragmentManager = o000OOO();

        androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(fragmentManager);
        transaction.OooO0oO(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
        transaction.OooOOo(bindFragment);

        // Uses the same visibility test as onBackPressed; only when it passes are the back-stack
        // fields set and the fragment stepped through its transferring and connecting views.
        boolean isQrCodeFragmentShow = qrCodeFragment != null && qrCodeFragment.o0000oo() && !qrCodeFragment.Ooooooo;
        if (isQrCodeFragmentShow) {
            transaction.OooO0oO(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
            transaction.OooO0o(qrCodeFragment);
            // 加入回退栈
            if (!transaction.OooO0oo) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.OooO0oO = true;
            transaction.OooO = null;

            bindFragment.showDeviceTransferring();
            bindFragment.showDeviceConnecting();
        }
        transaction.OooO0OO();
        // showConnectFailure runs after the commit in every case, with or without the QR fragment.
        bindFragment.showConnectFailure();
    }

    public void openRetryActivity(boolean qrcode) {
        // -1 equals Activity.RESULT_OK; waitFlag is cleared so a late Wi-Fi broadcast cannot
        // reconnect after this screen hands off.
        setResult(-1);
        waitFlag = false;


        // The config_ap parcelable from this activity's own intent is forwarded as device,
        // together with the qrcode flag.
        ApConfigParams device = getIntent().getParcelableExtra("config_ap");

        Intent intent = new Intent(this, AddDeviceRetryActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("qrcode", qrcode);
        startActivity(intent);
        finish();
        // 按布局方向选择转场动画
        boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // overridePendingTransition comes right after startActivity and finish so it applies to
        // this switch; right-to-left layouts use the left-slide animations instead.
        overridePendingTransition(
                isRtl ? R.anim.slide_left_in : R.anim.slide_right_in,
                isRtl ? R.anim.slide_left_out : R.anim.slide_right_out
        );
    }

    @Override
    public void setPendingEvent(DeviceItem item) {
        pendingEvent = item;
    }

    public void finishWithEvent() {
        setResult(-1);
        DeviceItem bindDeviceItem = pendingEvent;
        // Without a pending item the event carries an empty id rather than failing on null.
        String deviceId = bindDeviceItem != null ? bindDeviceItem.ssid : "";
        DeviceBindEvent event = new DeviceBindEvent(deviceId);

        // The bus is null-checked before posting, and finish runs whether or not the event was
        // sent.
        if (EventBusHolder.eventBus != null) {
            EventBusHolder.eventBus.OooO0Oo(event);
        }
        finish();

        // 按布局方向选择转场动画
        boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        overridePendingTransition(
                isRtl ? R.anim.slide_left_in : R.anim.slide_right_in,
                isRtl ? R.anim.slide_left_out : R.anim.slide_right_out
        );
    }

    @Override
    public void onBindCleanup() {

    }

    @Override
    public void clearQrCode() {
        // qrCodeFragment is created only in QR-code mode, so this must only be called there.
        this.qrCodeFragment.setQRData(null);
    }


    @Override
    public void showBindError() {
        bindFragment.showToast(R.string.activate_failure);
    }

    @Override
    public void showBindFragmentHidingQr() {
        FragmentManager fragmentManager = o000OOO();

        androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(fragmentManager);
        transaction.OooOOo(bindFragment);

        // Same QR test as showBindFragment, but here OooO0o0 is called on the transaction instead
        // of setting the back-stack fields, and the flow ends with showConnectSuccess.
        boolean isQrCodeFragmentShow = qrCodeFragment != null && qrCodeFragment.o0000oo() && !qrCodeFragment.Ooooooo;
        if (isQrCodeFragmentShow) {
            transaction.OooO0o(qrCodeFragment);
            transaction.OooO0o0();

            bindFragment.showDeviceTransferring();
            bindFragment.showDeviceConnecting();
        }
        transaction.OooO0OO();
        bindFragment.showConnectSuccess();
    }

    @Override
    public void updateBindState(boolean bound) {
        bindFragment.showUnbindResult(bound);
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 外层 Activity 主动刷新主题
        if (bindFragment != null) {
            bindFragment.refreshTheme();
        }

        // qrCodeFragment stays null outside QR-code mode, hence the check.
        if (qrCodeFragment != null) {
            qrCodeFragment.applyThemeColors();
        }

    }

    @Override
    public void setBindLoading(boolean show) {
        // Forwards the flag unchanged to the fragment's showBindFailure.
        bindFragment.showBindFailure(show);
    }

    @Override
    public void showBindMessage(int message) {
        // The hint is shown through the fragment's o000o00O(), and the fragment is notified only
        // afterwards.
        HintHelper.showHint(bindFragment.o000o00O(), message);
        bindFragment.onMessageShown();
    }

    @Override
    public void deliverQrCode(byte[] data) {
        // Looks the fragment up by its tag rather than by the field; when none is found, as
        // outside QR-code mode, the data is dropped.
        QRCodeFragment qrCodeFragment = (QRCodeFragment) this.o000OOO().Oooo0("QRCodeFragment");
        if (qrCodeFragment != null) {
            qrCodeFragment.setQRData(data);
        }
    }

    @Override
    public String viewName() {
        // Returns an empty name only when this instance is also an AccountConfirmActivity, and
        // otherwise the class name.
        return ((Object) this) instanceof AccountConfirmActivity ? "" : "AddDeviceBindActivity";
    }

    @Override
    public void showMessage(int message) {
        MessageHelper.show(this, message);
    }
}
