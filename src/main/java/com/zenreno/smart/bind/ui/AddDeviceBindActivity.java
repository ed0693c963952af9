/*
 * Hosts the device-binding screen and implements the view interface that AddDeviceBindPresenter
 * drives, forwarding most calls to the bind fragment. In guide mode a QR fragment shares the
 * container and is shown first; setStep and showConnectHint later switch to the bind fragment.
 * Wi-Fi changes reach presenter.onWifiStateChanged through a broadcast receiver below Android 10
 * and through the event bus from Android 10 on. The presenter's bindState decides what back,
 * resume and restart do.
 */
package com.zenreno.smart.bind.ui;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.BaseActivity2;
import com.zenreno.smart.sdk.ECBindInfo;
import com.zenreno.smart.sdk.EventBusHelper;
import com.zenreno.smart.utils.WifiUtils;
import com.zenreno.smart.view.IECBindActivityView;

import bind.BindHelper;

import config.BindConfig;

import events.DeviceBoundEvent;
import event.NetworkStateEvent;

import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter;

import scan.ScanDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceBindActivity extends BaseActivity2 implements IECBindActivityView {
    /**
     * Registered only in onCreate below Android 10. networkReceiverRegistered guards each
     * unregister in hideSearchingDevice, setStep and onDestroy, because unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    public final androidx.appcompat.app.WifiStateReceiver networkReceiver = new androidx.appcompat.app.WifiStateReceiver(this, 6);
    public AddDeviceBindFragment bindFragment;
    public QRCodeFragment qrCodeFragment;

    public AddDeviceBindPresenter bindPresenter;

    /**
     * Set by showBindResult; finishWithSuccess posts its deviceId, or an empty string while it is
     * still null.
     */
    public ECBindInfo device;

    public boolean networkReceiverRegistered;
    /**
     * Set to true by showBindSuccess and cleared by finishWithConfig.
     */
    public boolean bindPending;

    @Override
    public final void showBindDone() {
    }

    @Override
    public final void showSearchingDevice() {
        bindFragment.showSearchingDevice();
    }

    @Override
    public final void hideSearchingDevice() {
        bindFragment.hideSearchingDevice();

        // Network broadcasts stop being handled once the search view is hidden.
        if (networkReceiverRegistered) {
            unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }
    }

    @Override
    public final void showBindSuccess() {
        bindPending = true;
    }

    @Override
    public final void showBindFailed() {
        // Falls back to a short toast when the bind fragment does not exist.
        if (bindFragment != null) {
            bindFragment.showBindFailed();
        } else {
            com.zenreno.smart.utils.ToastUtil.showShortToast(this, R.string.add_device_failed_title);
        }
    }

    @Override
    public final void setStep(int step) {
        if (networkReceiverRegistered) {
            unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_left, R.anim.slide_out_left);
        transaction.show(bindFragment);

        // setStep and showConnectHint show and hide the two fragments the opposite way round from
        // onCreate. They do it only when qrCodeFragment is added and not hidden.
        if (qrCodeFragment != null && qrCodeFragment.isAdded() && !qrCodeFragment.isHidden()) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                    R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.hide(qrCodeFragment);
            // Putting this switch on the back stack lets onBackPressed pop it with
            // popBackStackImmediate, bringing the QR fragment back.
            transaction.addToBackStack(null);
            // Hiding and then showing the searching view makes it start from the hidden state
            // after the switch.
            bindFragment.hideSearchingDevice();
            bindFragment.showSearchingDevice();
        }
        transaction.commit();

        // The fragment's step is updated after the transaction is committed.
        bindFragment.setStep(step);
    }

    @Override
    public final void showWifiConfig() {
        bindFragment.showWifiConfig();
    }

    @Override
    public final void showBindResult(ECBindInfo info) {
        this.device = info;
    }

    @Override
    public final void setNextEnabled(boolean enabled) {
        bindFragment.setNextEnabled(enabled);
    }

    @Override
    public final void showCountdown(int second, int count) {
        bindFragment.showCountdown(second, count);
    }

    @Override
    public final void showBindPayload(byte[] payload) {
        // Looked up by the tag that onCreate uses; outside guide mode no such fragment exists and
        // the payload is dropped.
        QRCodeFragment fragment = (QRCodeFragment) getSupportFragmentManager()
                .findFragmentByTag("QRCodeFragment");
        if (fragment != null) {
            fragment.setQRData(payload);
        }
    }

    @Override
    public final void finishBind() {
        qrCodeFragment.setQRData(null);
    }

    @Override
    public final void showConnectHint() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(bindFragment);

        if (qrCodeFragment != null && qrCodeFragment.isAdded() && !qrCodeFragment.isHidden()) {
            transaction.hide(qrCodeFragment);
            // Unlike setStep, this switch is kept off the back stack, so back cannot return to the
            // QR fragment.
            transaction.disallowAddToBackStack();
            bindFragment.hideSearchingDevice();
            bindFragment.showSearchingDevice();
        }
        transaction.commit();

        bindFragment.showConnectHint();
    }

    /**
     * Sets RESULT_OK, posts a DeviceBoundEvent when the shared event bus exists, finishes, then
     * picks slide animations by layout direction.
     */
    public final void finishWithSuccess() {
        setResult(RESULT_OK);

        String ssid = device != null ? device.deviceId : "";
        DeviceBoundEvent event = new DeviceBoundEvent(ssid);
        EventBus eventBus = EventBusHelper.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }

        finish();

        Resources res = getResources();
        // In a right-to-left layout the right-hand slide pair is used; otherwise the left-hand
        // pair.
        boolean isRtl = res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        overridePendingTransition(isRtl
                        ? R.anim.slide_in_right
                        : R.anim.slide_in_left,
                isRtl
                        ? R.anim.slide_out_right
                        : R.anim.slide_out_left);
    }

    /**
     * Sets RESULT_OK, starts Wi-Fi configuration with the ScanDevice passed in the "config_ap"
     * extra, then finishes with the same direction-dependent animation as finishWithSuccess.
     */
    public final void finishWithConfig(boolean needsPassword) {
        setResult(RESULT_OK);

        bindPending = false;
        BindHelper.startWifiConfig(this,
                (ScanDevice) getIntent().getParcelableExtra("config_ap"),
                needsPassword);

        finish();

        boolean isRtl = getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        overridePendingTransition(isRtl
                        ? R.anim.slide_in_right
                        : R.anim.slide_in_left,
                isRtl
                        ? R.anim.slide_out_right
                        : R.anim.slide_out_left);
    }

    @Override
    public final void setStepState(int step, boolean state) {
        bindFragment.setStepState(step, state);
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed when the QR fragment's onBackPressed() returns true.
        if (qrCodeFragment != null
                && qrCodeFragment.isAdded()
                && !qrCodeFragment.isHidden()
                && qrCodeFragment.onBackPressed()) {
            return;
        }

        // State 9 always finishes with success, and so does state 10 in QR-code mode. For example,
        // state 10 without QR-code mode falls through to popping the back stack.
        int state = bindPresenter.bindState;
        boolean isDone = state == 9;
        if (isDone
                || (bindPresenter.qrCodeMode
                && (state == 10 || state == 9))) {
            finishWithSuccess();
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        boolean isDialogShowing = manager.popBackStackImmediate();
        // The default back handling runs only when popBackStackImmediate() returns false.
        if (!isDialogShowing) {
            super.onBackPressed();
        }
    }

    @Override
    public final String viewName() {
        // Returns an empty name only when this instance is also an AgreementActivity.
        if (!((Object) this instanceof AgreementActivity)) {
            return "AddDeviceBindActivity";
        }
        return "";
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each fragment re-applies its theme. Both are null-checked because qrCodeFragment exists
        // only in guide mode.
        if (bindFragment != null) {
            bindFragment.applyTheme();
        }

        if (qrCodeFragment != null) {
            qrCodeFragment.applyTheme();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_device_bind);

        // Clears the translucent bar flags and lays content out behind a transparent status bar,
        // while leaving the navigation bar visible.
        View decorView = getWindow().getDecorView();
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(systemUiVisibility);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // The presenter is created before any fragment, because its qrCodeMode decides whether
        // guide mode is used.
        bindPresenter = new AddDeviceBindPresenter(this, this);
        boolean isGuideRequired = bindPresenter.qrCodeMode;

        bindFragment = BindHelper.createBindFragment(isGuideRequired, false);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_container, bindFragment, "AddDeviceBindFragment");
        // In guide mode both fragments share fragment_container. Here bindFragment is hidden
        // and the QR fragment shown.
        if (isGuideRequired) {
            qrCodeFragment = QRCodeFragment.newInstance(false);
            transaction.add(R.id.fragment_container, qrCodeFragment, "QRCodeFragment");

            transaction.hide(bindFragment);
            transaction.show(qrCodeFragment);

            // Set only in guide mode.
            BindConfig.bindMode = 4;
        }
        transaction.commit();

        // Below Android 10 Wi-Fi changes come from the broadcast receiver, from 10 on through the event bus.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(networkReceiver, filter);
            networkReceiverRegistered = true;
        }

        // onDestroy unregisters under the same version check, keeping the event bus registration
        // balanced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EventBusHelper.eventBus.register(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AddDeviceBindPresenter presenter = this.bindPresenter;
        app.logging.Logger2.debug("BindPresenter",
                "onResume with state: " + presenter.bindState);
        // From Android 10, states 1, 2 and 5 compare the current SSID with the configured one and
        // show the failure dialog on a mismatch, passing true only for state 5. State 8 shows the
        // connect hint and moves to state 9, so the next back press finishes with success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int state = presenter.bindState;
            if (state == 1 || state == 2 || state == 5) {
                String ssid = WifiUtils.getCurrentSsid(presenter.activity);
                // equals is called on the configured SSID, so a null current SSID also counts as a
                // mismatch.
                if (!presenter.configParams.ssid.equals(ssid)) {
                    presenter.showConfigFailDialog(presenter.bindState == 5);
                }
            } else if (state == 8) {
                presenter.view.showConnectHint();
                presenter.bindState = 9;
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Only state 5 re-checks the current network on restart; any exception from the presenter
        // is swallowed.
        if (bindPresenter.bindState == 5) {
            String ssid = WifiUtils.getCurrentSsid(this);
            try {
                bindPresenter.onWifiStateChanged(ssid);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The presenter is torn down first, then the receiver and the event bus registration, and
        // only then the activity.
        bindPresenter.onDestroy();

        if (networkReceiverRegistered) {
            unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EventBusHelper.eventBus.unregister(this);

        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkStateEvent e) {
        // Runs on the main thread; only a connected Wi-Fi event is forwarded, and presenter
        // exceptions are swallowed.
        if (e.wifi && e.connected) {
            String ssid = WifiUtils.getCurrentSsid(this);
            try {
                bindPresenter.onWifiStateChanged(ssid);
            } catch (Exception ex) {
            }
        }
    }
}
