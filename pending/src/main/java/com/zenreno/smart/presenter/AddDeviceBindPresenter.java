/*
 * Pairs a device in three steps: it requests activation tokens, joins the access point named in
 * config_ap, then starts an activator and polls until success, failure or timeout. The constructor
 * starts the token requests, and each token callback calls onTokensReady. Once the latch reaches
 * zero, onTokensReady joins the AP through a NetworkRequest on Android Q and later, or through
 * saved WifiManager configurations before that. SSID changes reported to onWifiSsidChanged and the
 * delayed handler messages 100 to 104 move bindState forward and call startActivatorBind. Result
 * messages such as UDP sent, device bound or activation error end in view callbacks. stopActivator
 * and onDestroy set BIND_STOPPED, after which UDP-sent, bound and polling messages are ignored.
 */
package com.zenreno.smart.presenter;

import base.ActivityContext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.o00O0O0O_2;
import com.zenreno.annotation.CheckLogin;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IDeviceActivator;
import com.zenreno.sdk.api.config.ActivatorOptions;
import com.zenreno.sdk.bean.ActivationTokenBean;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.AddDeviceBindActivity;
import com.zenreno.smart.sdk.RRHomeViewModel;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.service.JobService;
import com.zenreno.smart.utils.FlagCountDownLatch;
import com.zenreno.smart.view.IECBindActivityView;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.Collections;
import java.util.List;

import logging.AppLogger;

import aspect.TaskDispatcher;

import apconfig.ApConfigParams;

import activator.ActivatorOptionsListener;
import activator.ActivatorBuilderListener;
import activator.ActivatorController;
import activator.ActivatorMessageCallback;

import callback.MethodInvocationWrapper;
import callback.ActivatorTokenCallback;

import flags.FeatureFlags;

import account.UserSession;

import common.SessionManager;
import common.DeviceBindResult;

import dialog.DialogFactory;

import wifi.WifiPermissionChecker;
import wifi.WifiSsidUtils;

import support.ConnectFailListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Drives device pairing. It fetches the Tuya and/or Zenreno activation tokens, joins the AP given
 * by config_ap, runs the activator and turns handler messages into view calls. Progress is held in
 * bindState.
 */
public class AddDeviceBindPresenter extends BasePresenter {
    /**
     * Static join-point descriptions built once in the static block. getTuyaToken passes
     * GET_TUYA_TOKEN_JOIN_POINT to Factory.makeJP so that TaskDispatcher can run its login check
     * around that method.
     */
    public static final JoinPoint.StaticPart GET_TUYA_TOKEN_JOIN_POINT;
    public static final JoinPoint.StaticPart CONNECT_FAIL_CLICK_JOIN_POINT;

    public final Activity activity;
    public final IECBindActivityView view;
    /**
     * Read from the config_ap extra. handleMessage, showConnectFailDialog, onWifiSsidChanged and
     * onTokensReady all dereference it without a null check, so the extra must be present.
     */
    public final ApConfigParams configParams;

    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    /**
     * Credentials handed to the activators in startActivatorBind and forwarded on the QR relaunch.
     * They are separate from configParams.ssid, which is the access point the phone joins.
     */
    public final String wifiPassword;
    public final String wifiSsid;
    /**
     * QR mode skips joining the AP: onTokensReady goes straight to message 100, only the Zenreno
     * token is requested, and polling waits 3000 ms between ticks instead of 900.
     */
    public final boolean isQrCodeMode;

    /**
     * Holds the activators and the AP thread. startActivatorBind and stopActivator read and write
     * its fields directly.
     */
    public final ActivatorController activatorController;

    /**
     * Only BIND_STOPPED makes isBindCancelled true. onDestroy sets this to BIND_STOPPED.
     */
    public int bindState = BIND_IDLE;

    // 配网超时轮询计数
    public int retryCount;

    /**
     * Written by TokenCallback.onSuccess. An empty tuyaToken or a null activationToken means that
     * token is unavailable to onTokensReady and startActivatorBind.
     */
    public String tuyaToken;
    public ActivationTokenBean activationToken;

    /**
     * Non-null only from the requestNetwork call in onTokensReady until onLost clears it, so
     * onDestroy unregisters the callback at most once.
     */
    public ConnectivityManager.NetworkCallback pendingNetworkCallback;

    /**
     * 绑定流程状态
     */
    static final int BIND_IDLE = 0;
    /**
     * The values follow the order of the flow, and message 104 compares them numerically (below 7,
     * at least 8). BIND_STOPPED is 10, so it has to be excluded explicitly wherever "at least
     * bound" is tested.
     */
    static final int BIND_CONNECTING_AP = 1;
    static final int BIND_AP_CONNECTED = 2;
    static final int BIND_AP_RECONNECTING = 3;
    static final int BIND_AP_RECONNECTED = 4;
    static final int BIND_MANUAL_CONNECT = 5;
    static final int BIND_ACTIVATOR_RUNNING = 6;
    static final int BIND_UDP_SENT = 7;
    static final int BIND_DEVICE_BOUND = 8;
    static final int BIND_ACTIVATION_SUCCESS = 9;
    static final int BIND_STOPPED = 10;

    static {
        Factory factory = new Factory("AddDeviceBindPresenter.java", AddDeviceBindPresenter.class);
        GET_TUYA_TOKEN_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getTuyaToken", "com.zenreno.smart.presenter.AddDeviceBindPresenter",
                "com.zenreno.smart.utils.FlagCountDownLatch", "latch", "", "void"), 144);
        CONNECT_FAIL_CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$connectFail$0", "com.zenreno.smart.presenter.AddDeviceBindPresenter",
                "android.view.View", "v", "", "void"), 334);
    }

    public AddDeviceBindPresenter(Activity activity, IECBindActivityView view) {
        super(activity);
        this.activity = activity;
        this.view = view;

        // The controller is built with this presenter's mHandler before the token fetch at the end
        // of the constructor, because later steps write its ssid, password, apConfig and options.
        activatorController = new ActivatorController(activity, mHandler);

        Intent intent = activity.getIntent();
        wifiPassword = intent.getStringExtra("config_password");
        wifiSsid = intent.getStringExtra("config_ssid");
        isQrCodeMode = intent.getBooleanExtra("config_qrcode", false);
        configParams = activity.getIntent().getParcelableExtra("config_ap");

        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = activity.getApplicationContext().getSystemService(ConnectivityManager.class);

        // Token requests start during construction, so the view must already accept showLoading
        // and the later token callbacks.
        fetchActivatorTokens();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every message is consumed. For 5 and 7, arg1 picks the DeviceBean type in obj: for 7, 2
        // means the Zenreno bean; for 5, 1 means the Tuya bean.
        switch (msg.what) {
            // stopActivator sets BIND_STOPPED and clears polling before the view shows the config
            // failure, so a pending 102 no longer shows the dialog.
            case 1:
                AppLogger.d("BindPresenter", "udp send fail");
                stopActivator();
                view.onConfigFailed(configParams.supportQrCode);
                break;

            case 3:
                AppLogger.d("BindPresenter", "udp send success");
                // Skipped after a stop, so a late UDP result cannot revive a cancelled flow.
                if (!isBindCancelled()) {
                    bindState = BIND_UDP_SENT;
                    view.onUdpSent();
                }
                break;

            case 4:
                AppLogger.d("BindPresenter","device_find");
                break;

            case 7:
                AppLogger.d("BindPresenter", "active_success");
                DeviceBindResult event;
                // When arg1 is 2 the object is a Zenreno bean, and a JobService job is also
                // started. Any other arg1 is cast to a Tuya bean.
                if (msg.arg1 == 2) {
                    event = new DeviceBindResult((com.zenreno.sdk.bean.DeviceBean) msg.obj, RRHomeViewModel.getInstance().getHomeId());
                    JobService.startJob(activity, 101, null);
                    TrackHelper.Companion.track(
                            "DeviceBindResultAndroid",
                            "Bind_device_success_rr"
                    );
                } else {
                    event = new DeviceBindResult((DeviceBean) msg.obj, RRHomeViewModel.getInstance().getHomeId());
                    TrackHelper.Companion.track(
                            "DeviceBindResultAndroid",
                            "Bind_device_success_ty"
                    );
                }
                // onBindResult stops polling and schedules 1001 after 500 ms, which reports the
                // success.
                onBindResult(event);
                break;

            case 6:
                AppLogger.d("BindPresenter", "ap_active_error" + ((Result)msg.obj).error);
                // An activation error after the device was bound still ends as success, and no new
                // event is sent to the view.
                if (bindState == BIND_DEVICE_BOUND) {
                    onBindResult(null);
                    break;
                }
                stopActivator();
                view.onActivateFailed();
                break;

            case 5:
                AppLogger.d("BindPresenter", "bind_device_success");
                DeviceBindResult bindEvent;
                if (msg.arg1 == 1) {
                    bindEvent = new DeviceBindResult((DeviceBean) msg.obj, RRHomeViewModel.getInstance().getHomeId());
                } else {
                    bindEvent = new DeviceBindResult((com.zenreno.sdk.bean.DeviceBean) msg.obj, RRHomeViewModel.getInstance().getHomeId());
                }
                // Reaching BIND_DEVICE_BOUND changes how later messages end: a following error (6)
                // or timeout (104) then goes through onBindResult instead of a failure.
                if (!isBindCancelled()) {
                    bindState = BIND_DEVICE_BOUND;
                    view.onDeviceBound(bindEvent);
                }
                break;

            case 8:
                view.onDeviceLocated();
                view.onDeviceData((byte[]) msg.obj);
                break;

            // startActivatorBind sends the first tick with retryCount 0. Each tick below 100
            // increments the count and re-sends itself, so the 101st tick sends 104 after 100
            // delays: 100 × 3000 = 300000 ms in QR mode, or 100 × 900 = 90000 ms otherwise.
            case 103:
                if (isBindCancelled()) {
                    break;
                }
                if (retryCount >= 100) {
                    mHandler.sendEmptyMessage(104);
                } else {
                    retryCount++;
                    mHandler.sendEmptyMessageDelayed(103, isQrCodeMode ? 3000 : 900);
                }
                break;

            case 100:
                // Only non-QR mode checks the SSID. If the phone has already left the AP, nothing
                // starts here, and in the onWifiSsidChanged path the 101 queued 200 ms later
                // handles the reconnect.
                if (!isQrCodeMode && !configParams.ssid.equals(WifiSsidUtils.getCurrentSsid(activity))) {
                    break;
                }
                startActivatorBind();
                break;

            case 101:
                // On Q and later only the 500 ms failure check is scheduled. Earlier versions
                // re-enable the network id carried in arg1 and wait 5000 ms. onWifiSsidChanged in
                // BIND_AP_RECONNECTING then either starts the bind, which removes 102, or shows
                // the dialog.
                bindState = BIND_AP_RECONNECTING;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mHandler.sendEmptyMessageDelayed(102, 500);
                    break;
                }
                wifiManager.disconnect();
                wifiManager.enableNetwork(msg.arg1, true);
                wifiManager.reconnect();
                mHandler.sendEmptyMessageDelayed(102, 5000);
                break;

            case 102:
                // Runs only if nothing removed it. startActivatorBind removes a pending 102, so
                // reaching this point means the bind never started.
                if (bindState != BIND_STOPPED) {
                    showConnectFailDialog(false);
                }
                break;

            case 104:
                AppLogger.d("BindPresenter", "config wifi timeout");
                // The state decides the outcome. Below BIND_UDP_SENT (for example 6, activator
                // running), configuration failed. At 8 or 9 the device was bound, so success is
                // reported. At 7, or 10 after a stop, the result is an activation failure.
                if (bindState < BIND_UDP_SENT) {
                    stopActivator();
                    view.onConfigFailed(configParams.supportQrCode);
                } else {
                    if (bindState >= BIND_DEVICE_BOUND && bindState != BIND_STOPPED) {
                        onBindResult(null);
                    } else {
                        stopActivator();
                        view.onActivateFailed();
                    }
                }
                break;
            case 1001:
                AppLogger.d("BindPresenter", "success");
                // Arrives 500 ms after onBindResult, unless onDestroy removes it first.
                view.onBindSuccess();
                bindState = BIND_ACTIVATION_SUCCESS;
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 100 to 103 and 1001 are removed so no step, poll, dialog or success callback reaches a
        // destroyed view.
        bindState = BIND_STOPPED;
        mHandler.removeMessages(100);
        mHandler.removeMessages(101);
        mHandler.removeMessages(102);
        mHandler.removeMessages(103);
        mHandler.removeMessages(1001);

        // Controller cleanup runs before the Wi-Fi cleanup, because the Wi-Fi cleanup below may
        // return early.
        activatorController.onDestroy();

        // On Q and later with a live request, unregistering the callback is the whole cleanup, and
        // the saved-network loop is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (pendingNetworkCallback != null) {
                connectivityManager.unregisterNetworkCallback(pendingNetworkCallback);
                return;
            }
        }
        // Before Q, the first saved configuration matching the AP SSID is disabled and removed,
        // and the phone reconnects. Saved SSIDs may be quoted, so both forms are compared: a saved
        // SSID of Dev in quotes is stripped to Dev.
        if (wifiManager != null && configParams != null) {
            List<WifiConfiguration> mWifiConfigurations = wifiManager.getConfiguredNetworks();
            if (mWifiConfigurations != null) {
                for (WifiConfiguration config : mWifiConfigurations) {
                    if (config.SSID == null) {
                        continue;
                    }
                    String configSsid;
                    if (config.SSID.startsWith("\"")) {
                        configSsid = config.SSID.substring(1, config.SSID.length() - 1);
                    } else {
                        configSsid = config.SSID;
                    }
                    if (configSsid.equals(configParams.ssid) || config.SSID.equals(configParams.ssid)) {
                        wifiManager.disableNetwork(config.networkId);
                        wifiManager.removeNetwork(config.networkId);
                        wifiManager.reconnect();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Registered by onTokensReady on Q and later. It only logs availability; on loss it
     * unregisters itself and clears pendingNetworkCallback, so onDestroy does not unregister it a
     * second time, which ConnectivityManager rejects with IllegalArgumentException.
     */
    public final ConnectivityManager.NetworkCallback apNetworkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            AppLogger.d("BindPresenter", "ap connect");
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            AppLogger.d("BindPresenter", "ap lost");
            connectivityManager.unregisterNetworkCallback(this);
            pendingNetworkCallback = null;
        }
    };

    public final boolean isBindCancelled() {
        return bindState == BIND_STOPPED;
    }

    /**
     * 弹出连接失败 Dialog。
     *
     *  + manualConnect：是否手动去连的热点。
     *    手动连接会由其他打点
     */
    public final void showConnectFailDialog(boolean manualConnect) {
        // Stops first, so bindState becomes BIND_STOPPED and any later 102 check finds the flow
        // stopped.
        stopActivator();
        view.onConnectApFailed(configParams.supportQrCode);
        ActivityContext context = (ActivityContext) activity;
        String msg;
        // With QR support the generic pairing error is shown; otherwise the message names the AP
        // SSID so the user can switch to it.
        if (configParams.supportQrCode) {
            msg = activity.getString(R.string.ty_rr_pair_connect_error_message);
        } else {
            msg = activity.getString(R.string.ty_connect_failed_change_wifi, configParams.ssid);
        }
        ConnectFailListener listener = new ConnectFailListener(this);
        DialogFactory.Builder builder = new DialogFactory.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        int padding = (int) context.getResources().getDimension(R.dimen.dp24);
        builder.setPadding(new int[]{padding, padding, padding, padding});
        builder.setGravity(Gravity.CENTER);
        builder.setWidthRatio(0.84F);
        float radius = 10 * context.getResources().getDimension(R.dimen.dp4);
        builder.setRadius(0f, radius);
        builder.setPositiveButton(context.getString(R.string.confirm), listener);
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.show();

        // 自动连接回到 app 打点
        if (!manualConnect) {
            TrackHelper.Companion.track(
                    "DeviceBindResultAndroid",
                    "Bind_device_failed_auto_connect_wifi"
            );
        }
    }

    /**
     * 连接失败弹窗确认：支持扫码时改用扫码模式重新配网，否则打开 Wi-Fi 设置页。
     */
    public static final void onConnectFailConfirm(AddDeviceBindPresenter presenter) {
        // With QR support, the screen restarts in QR mode with the same credentials, config_mode 0
        // and the original config_ap, then this activity finishes. Without it, the user joins the
        // AP by hand from Wi-Fi settings.
        if (presenter.configParams.supportQrCode) {
            Intent intent = new Intent(presenter.activity, AddDeviceBindActivity.class);
            intent.putExtra("config_password", presenter.wifiPassword);
            intent.putExtra("config_ssid", presenter.wifiSsid);
            intent.putExtra("config_mode", 0);
            intent.putExtra("config_qrcode", true);
            intent.putExtra("config_ap", (Parcelable) presenter.activity.getIntent().getParcelableExtra("config_ap"));
            o00O0O0O_2.OooO0oo(presenter.activity, intent, 1000, 0);
            presenter.activity.finish();
        } else {
            presenter.openWifiSettings();
        }
    }

    public final void fetchActivatorTokens() {
        // Loading stays on screen until onTokensReady sees the latch at zero.
        view.showLoading();
        // The latch count must equal the token requests started below, or onTokensReady never
        // passes or passes too early. Without QR, activatorType 0 asks both (2); type 1 asks Tuya
        // only and type 2 Zenreno only. QR always asks Zenreno only (1).
        int latchCount = !isQrCodeMode && configParams.activatorType == 0 ? 2 : 1;
        FlagCountDownLatch tokenLatch = new FlagCountDownLatch(latchCount);
        if (!isQrCodeMode && configParams.activatorType != 2) {
            getTuyaToken(tokenLatch);
        }
        if (isQrCodeMode || configParams.activatorType != 1) {
            // The Zenreno token is requested for the current home id as a string, and
            // ActivatorTokenCallback gets the same latch as the Tuya request.
            RRHomeSdk.getActivatorInstance().getActivatorToken(String.valueOf(RRHomeViewModel.getInstance().getHomeId()), new ActivatorTokenCallback(this, tokenLatch));
        }
    }


    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        try {
            activity.startActivity(intent);
            // The state changes only once the settings screen has started. If no activity handles
            // the intent, a toast is shown and bindState keeps its value, so onWifiSsidChanged
            // does not treat the next change as a manual connect.
            bindState = BIND_MANUAL_CONNECT;
        } catch (Exception e) {
            view.showToast(R.string.ty_action_not_found);
        }
    }

    /**
     * 当前连接的 wifi 网络名称变更时调用。
     *
     * @param wifiName 当前已连接的 wifi 网络名称
     */
    public void onWifiSsidChanged(String wifiName) {
        // Exact match against the AP name, so wifiName must arrive without surrounding quotes.
        // States not listed below, including BIND_ACTIVATOR_RUNNING, ignore SSID changes.
        boolean matchTargetSsid = configParams.ssid.equals(wifiName);
        switch (bindState) {
            case BIND_CONNECTING_AP:
                // 已连上设备热点：稍后确认网络并开始配网
                if (matchTargetSsid) {
                    bindState = BIND_AP_CONNECTED;
                    // The 5000 ms 101 from onTokensReady is replaced by 100 at 1000 ms and a 101
                    // fallback at 1200 ms. Message 100 starts the bind and removes that fallback.
                    // On Q with the debug flag, the pending 5000 ms failure check is dropped as
                    // well.
                    mHandler.removeMessages(101);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureFlags.debug) {
                        mHandler.removeMessages(102);
                    }
                    mHandler.sendEmptyMessageDelayed(100, 1000);
                    mHandler.sendEmptyMessageDelayed(101, 1200);
                }
                break;
            case BIND_AP_CONNECTED:
                // Leaving the AP before message 100 runs cancels both queued steps and shows the
                // failure dialog.
                if (!matchTargetSsid) {
                    mHandler.removeMessages(100);
                    mHandler.removeMessages(101);
                    showConnectFailDialog(false);
                }
                break;
            case BIND_AP_RECONNECTING:
                // After a reconnect attempt, a matching SSID starts the bind directly and a
                // different one fails, for example when the phone rejoined its usual network.
                if (matchTargetSsid) {
                    bindState = BIND_AP_RECONNECTED;
                    startActivatorBind();
                } else {
                    showConnectFailDialog(false);
                }
                break;
            case BIND_AP_RECONNECTED:
                if (!matchTargetSsid) {
                    showConnectFailDialog(false);
                }
                break;
            // No state change happens here; startActivatorBind moves the flow to
            // BIND_ACTIVATOR_RUNNING.
            case BIND_MANUAL_CONNECT:
                // 从 Wi-Fi 设置页手动连接后返回
                if (matchTargetSsid) {
                    startActivatorBind();
                } else {
                    TrackHelper.Companion.track(
                            "DeviceBindResultAndroid",
                            "Bind_device_failed_manual_connect_wifi"
                    );
                }
                break;
            default:
                break;
        }
    }

    public final void startActivatorBind() {
        // The state is set before the QR token check, so a QR flow without a token stays in
        // BIND_ACTIVATOR_RUNNING with no activator and no polling started.
        bindState = BIND_ACTIVATOR_RUNNING;
        if (isQrCodeMode) {
            if (activationToken == null) {
                view.onActivationTokenMissing();
                return;
            }
        } else {
            view.onConfigStart();
        }
        // Clears the reconnect and failure checks, so a started bind is not followed by the
        // connect-fail dialog.
        mHandler.removeMessages(101);
        mHandler.removeMessages(102);
        ActivatorController controller = activatorController;
        controller.ssid = wifiSsid;
        controller.password = wifiPassword;
        controller.apConfig = configParams;
        // Zenreno options need QR or activatorType other than 1, plus a token. Timeout is 5 ×
        // 60000 = 300000 ms with QR, 60000 ms otherwise.
        if ((isQrCodeMode || configParams.activatorType != 1) && activationToken != null) {
            controller.activatorOptions = new ActivatorOptions().setSsid(wifiSsid).setContext(controller.mContext).setPassword(wifiPassword)
                    .setHomeId(String.valueOf(RRHomeViewModel.getInstance().getHomeId()))
                    .setU(((UserSession) SessionManager.getInstance()).getUser().getRruid())
                    .setTimeOutMS((isQrCodeMode ? 5 : 1) * 60000).setByCustom(isQrCodeMode).setToken(activationToken)
                    .setListener(new ActivatorOptionsListener(controller));
        }
        // The Tuya builder is set only outside QR mode, for activatorType 0 or 1, when a Tuya
        // token exists; this method only stores it on the controller.
        if (!isQrCodeMode && configParams.activatorType != 2 && !TextUtils.isEmpty(tuyaToken)) {
            controller.activatorBuilder = new ActivatorBuilder().setSsid(wifiSsid).setContext(controller.mContext).setPassword(wifiPassword)
                    .setActivatorModel(ActivatorModelEnum.TY_AP).setTimeOut(60L).setToken(tuyaToken)
                    .setListener(new ActivatorBuilderListener(controller));
        }
        // The AP thread reports through a Handler on the calling thread's looper, or on the main
        // looper when the caller has none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        ActivatorOptions options = controller.activatorOptions;
        // Only byCustom (QR) options use the Zenreno device activator; every other case runs
        // ApConfigThread.
        if (options != null && options.isByCustom()) {
            controller.activatorOptions.setKey("REPLACE_WITH_KEY");
            (controller.deviceActivator = RRHomeSdk.getActivatorInstance().newActivator(controller.activatorOptions)).start();
        } else {
            (controller.apThread = new ActivatorController.ApConfigThread(new Handler(looper, new ActivatorMessageCallback(controller)),
                    controller.ssid, controller.password, controller.apConfig)).start();
        }
        // Polling restarts from zero on each bind start, which gives message 103 its full 100-tick
        // timeout.
        retryCount = 0;
        mHandler.sendEmptyMessage(103);
    }

    /**
     * A null event skips the view update; callers pass null only when the bound event already
     * reached the view through message 5. Polling stops, and 1001 reports success 500 ms later.
     */
    public final void onBindResult(DeviceBindResult bindEvent) {
        if (bindEvent != null) {
            view.onDeviceBound(bindEvent);
        }
        mHandler.removeMessages(103);
        mHandler.sendEmptyMessageDelayed(1001, 500);
    }

    public final void onTokensReady(FlagCountDownLatch latch) {
        // Each token callback calls this. It returns while the latch count is nonzero, so with two
        // requests only the reply that finishes the latch goes on.
        if (latch.getCount() != 0) {
            return;
        }
        view.hideLoading();
        // QR mode needs the Zenreno token. Otherwise either token is enough: a failed Tuya request
        // with a Zenreno token still continues.
        if (isQrCodeMode) {
            if (activationToken == null) {
                view.onActivationTokenMissing();
                return;
            }
        } else {
            if (TextUtils.isEmpty(tuyaToken) && activationToken == null) {
                view.onTokenFailed();
                TrackHelper.Companion.track(
                        "DeviceBindResultAndroid",
                        "Bind_device_failed_no_all_token"
                );
                return;
            }
        }

        view.onTokenReady();

        // QR mode joins no AP here. Message 100 skips the SSID check in QR mode and starts the
        // bind at once.
        if (isQrCodeMode) {
            mHandler.sendEmptyMessage(100);
            return;
        }
        view.onConnectingAp();
        // On Q and later, the system joins the AP through a network specifier request, pinned to
        // the BSSID when config_ap has one. The debug flag adds a 5000 ms failure check that
        // onWifiSsidChanged removes once the AP name matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder networkSpecifierBuilder = new WifiNetworkSpecifier.Builder();
            networkSpecifierBuilder.setSsid(configParams.ssid).setIsHiddenSsid(false);
            if (configParams.bssid != null) {
                networkSpecifierBuilder.setBssid(MacAddress.fromString(configParams.bssid));
            }
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.setNetworkSpecifier(networkSpecifierBuilder.build());
            pendingNetworkCallback = apNetworkCallback;
            connectivityManager.requestNetwork(builder.build(), pendingNetworkCallback);
            bindState = BIND_CONNECTING_AP;
            if (FeatureFlags.debug) {
                mHandler.sendEmptyMessageDelayed(102, 5000);
            }
        } else {
            // Returns with bindState unchanged, so onWifiSsidChanged ignores later SSID changes
            // for this flow.
            if (wifiManager == null || !WifiPermissionChecker.check(1)) {
                // 没有 WifiManager 或权限检查未通过
                view.showToast(R.string.ty_wifi_connect_failed);
                return;
            }
            // A saved configuration for the AP is enabled as it is. Message 101 carries its
            // network id in arg1, so the reconnect step can enable it again after 5000 ms.
            List<WifiConfiguration> mWifiConfigurations = wifiManager.getConfiguredNetworks();
            if (mWifiConfigurations == null) {
                mWifiConfigurations = Collections.emptyList();
            }
            for (WifiConfiguration config : mWifiConfigurations) {
                if (config.SSID == null) {
                    continue;
                }
                String configSsid = config.SSID.startsWith("\"") ? config.SSID.substring(1, config.SSID.length() - 1) : config.SSID;
                if (configSsid.equals(configParams.ssid) || config.SSID.equals(configParams.ssid)) {
                    // 已保存目标 SSID：直接启用
                    bindState = BIND_CONNECTING_AP;
                    wifiManager.enableNetwork(config.networkId, true);
                    Message msg = mHandler.obtainMessage(101);
                    msg.arg1 = config.networkId;
                    mHandler.sendMessageDelayed(msg, 5000);
                    return;
                }
            }
            // 没有匹配网络：添加一条新配置并启用
            bindState = BIND_CONNECTING_AP;
            // The AP is added as an open network with a quoted SSID. A failed enable is only
            // logged, and the 101 reconnect step still follows after 5000 ms.
            WifiConfiguration wc = new WifiConfiguration();
            wc.SSID = "\"" + configParams.ssid + "\"";
            wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            int networkId = wifiManager.addNetwork(wc);
            boolean enabled = wifiManager.enableNetwork(networkId, true);
            if (!enabled) {
                AppLogger.e("BindPresenter", "failed to enable network");
            }
            Message msg = mHandler.obtainMessage(101);
            msg.arg1 = networkId;
            mHandler.sendMessageDelayed(msg, 5000);
        }
    }

    /**
     * The body runs through TaskDispatcher.aroundCheckLogin, with this, the latch and a join point
     * built from GET_TUYA_TOKEN_JOIN_POINT. Any throwable from the dispatcher is rethrown
     * unchanged through sneakyThrow.
     */
    @CheckLogin(continueWhenFail = true)
    @Keep
    private void getTuyaToken(FlagCountDownLatch latch) {
        try {
            JoinPoint point = Factory.makeJP(GET_TUYA_TOKEN_JOIN_POINT, this, this, latch);
            TaskDispatcher dispatcher = TaskDispatcher.aspectOf();
            Object[] args = {this, latch, point};
            dispatcher.aroundCheckLogin(new MethodInvocationWrapper(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always sets BIND_STOPPED and stops polling, even when nothing runs. The activators and the
     * AP thread are stopped only while controller.running is true, and the thread is told to stop
     * through its flag rather than interrupted.
     */
    public final void stopActivator() {
        bindState = BIND_STOPPED;
        mHandler.removeMessages(103);
        ActivatorController controller = activatorController;
        if (controller.running) {
            ITuyaActivator tuyaActivator = controller.tuyaActivator;
            if (tuyaActivator != null) {
                tuyaActivator.stop();
            }
            IDeviceActivator deviceActivator = controller.deviceActivator;
            if (deviceActivator != null) {
                deviceActivator.stop();
            }
            controller.running = false;
            ActivatorController.ApConfigThread apThread = controller.apThread;
            if (apThread != null) {
                apThread.running = false;
            }
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable leaves unwrapped even when
     * it is checked. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
