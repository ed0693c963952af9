/*
 * Adds a device over its access-point Wi-Fi: it fetches activation tokens from the RR and Tuya
 * clouds, joins the phone to the device's hotspot, starts an activator and reports each step to
 * the view. Token replies count down a FlagCountDownLatch and call connectWifiWhenReady, which
 * acts only once the count reaches zero. Wi-Fi changes arrive through onWifiStateChanged, while
 * timers, activator results and timeouts arrive as messages in handleMessage. Both branch on the
 * shared bindState field, and stopActivator or onDestroy set it to 10 so the retry, polling and
 * add-finish steps stop acting.
 */
package com.zenreno.smart.bind.presenter;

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
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.zenreno.annotation.CheckLogin;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IDeviceActivator;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.api.config.ActivatorOptions;
import com.zenreno.sdk.bean.ActivationTokenBean;
import com.zenreno.smart.R;
import com.zenreno.smart.bind.ui.AddDeviceBindActivity;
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

import java.util.List;

import app.logging.Logger;

import launcher.ActivityLauncher;

import com.zenreno.smart.utils.ToastUtil;

import com.zenreno.smart.activity.BaseActivity;

import closure.TokenAspectRunner;
import closure.TokenDefaultAspectRunner;

import state.ActivityStateHelper;

import scan.ScanDevice;

import aspect.AspectExecutor;

import listener.RetryClickListener;

import event.BindSuccessEvent;

import activator.ActivatorHandlerCallback;
import activator.ActivatorManager;
import activator.RrActivatorListener;
import activator.TuyaActivatorListener;

import com.zenreno.smart.sdk.ECBindInfo;
import app.container.AppContainer;
import com.zenreno.smart.sdk.EventBusHolder;

import com.zenreno.smart.utils.PermissionHelper;
import com.zenreno.smart.utils.NetworkUtil;

import dialog.BottomDialogBuilder;

import flags.ConfigFlags;

import app.network.UserSession;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class AddDeviceBindPresenter extends BasePresenter {
    /**
     * These are the codes handleMessage switches on. AP_CONFIG through CONFIG_TIME_OUT and
     * DEVICE_CONFIG_FINAL_SUCCESS are posted by this class; the others are not posted in this
     * class.
     */
    private static final int UDP_SEND_SUCCESS = 3;
    private static final int DEVICE_FIND = 4;
    private static final int DEVICE_ADD_FINISH = 5;
    private static final int AP_ACTIVE_ERROR = 6;
    private static final int AP_ACTIVE_SUCCESS = 7;
    private static final int AP_START_UPDATE_DATA = 8;
    private static final int DEVICE_CONFIG_FINAL_SUCCESS = 1001;
    private static final int UDP_SEND_FAIL = 1;
    private static final int AP_CONFIG = 100;
    private static final int ALLOW_ACCESS = 101;
    private static final int AP_BINDING_RETRY = 102;
    private static final int AP_ACTIVE_CHECK = 103;
    private static final int CONFIG_TIME_OUT = 104;
    /**
     * Delay in milliseconds before the ALLOW_ACCESS fallback on older Android and before the
     * AP_BINDING_RETRY failure check on Android Q and later.
     */
    private static final int RETRY_TIME = 5000;
    /**
     * Join-point descriptors, built once in the static block, that describe getTuyaToken,
     * getTuyaTokenWithDefault and a connect-fail click lambda to the login-check aspect.
     */
    public static final JoinPoint.StaticPart GET_TUYA_TOKEN_PART;
    public static final JoinPoint.StaticPart GET_TUYA_TOKEN_DEFAULT_PART;
    public static final JoinPoint.StaticPart CONNECT_FAIL_CLICK_PART;
    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;
    public final ActivatorManager activatorManager;
    public final ScanDevice configParams;
    /**
     * QR mode comes from the launching intent and needs only the RR token and no hotspot join; the
     * dialogs and retryConfig read configParams.qrCodeFlow instead.
     */
    public final boolean qrCodeMode;
    public final String wifiPassword;
    public final String wifiSsid;
    public final Activity activity;
    public final IECBindActivityView view;
    /**
     * Filled in by the token replies. connectWifiWhenReady fails the bind only when both are
     * missing, and startActivator builds one activator configuration for each token present.
     */
    public String tuyaToken;
    public ActivationTokenBean rrActivationToken;
    /**
     * Counts AP_ACTIVE_CHECK ticks since startActivator; when it reaches 100, CONFIG_TIME_OUT is
     * sent.
     */
    public int configWaitCount;
    /**
     * The stages are compared numerically (CONFIG_TIME_OUT uses < 7 and >= 8), so any new stage
     * must keep that order. 10 is terminal and is set by stopActivator and onDestroy.
     */
    public int bindState = 0;//0 开始 1准备配网 2 wifi已连接 3 等待wifi 4 wifi已确认 5 打开设置页 6 开始配网 7 UDP发送成功 8配网成功 9最终刷新 10 停止服务
    /**
     * Passed to requestNetwork on Android Q and later. Losing the hotspot, or never getting it,
     * unregisters this callback and clears wifiNetworkCallback, so onDestroy does not unregister
     * it a second time.
     */
    public final ConnectivityManager.NetworkCallback apNetworkCallback = new ConnectivityManager.NetworkCallback(){
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Logger.d("BindPresenter", "ap connect");

        }
        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Logger.d("BindPresenter", "ap lost");

            connectivityManager.unregisterNetworkCallback(this);
            wifiNetworkCallback = null;

        }
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Logger.d("BindPresenter", "ap unavailable");
            connectivityManager.unregisterNetworkCallback(this);
            wifiNetworkCallback = null;
        }
    };
    /**
     * Non-null only while the hotspot request is registered. onDestroy uses it to choose between
     * unregistering and removing a saved network.
     */
    public ConnectivityManager.NetworkCallback wifiNetworkCallback;

    static {
        // Each part records one method's name, declaring class, parameter and return type for the
        // aspect executor.
        Factory factory = new Factory("AddDeviceBindPresenter.java", AddDeviceBindPresenter.class);
        GET_TUYA_TOKEN_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getTuyaToken", "com.zenreno.smart.bind.presenter.AddDeviceBindPresenter",
                "com.zenreno.smart.utils.FlagCountDownLatch", "latch", "", "void"), 177);
        GET_TUYA_TOKEN_DEFAULT_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getTuyaTokenWithDefault",
                "com.zenreno.smart.bind.presenter.AddDeviceBindPresenter",
                "com.zenreno.smart.utils.FlagCountDownLatch", "latch", "", "void"), 209);
        CONNECT_FAIL_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$connectFail$0",
                "com.zenreno.smart.bind.presenter.AddDeviceBindPresenter", "android.view.View", "v", "", "void"), 413);
    }

    public AddDeviceBindPresenter(Activity activity,IECBindActivityView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        // The manager is given the presenter's handler, so activator progress can come back as
        // messages to handleMessage.
        this.activatorManager = new ActivatorManager(activity,mHandler);
        // configParams must be in the intent: several methods read configParams.ssid or configType
        // without a null check.
        Intent intent = activity.getIntent();
        wifiPassword = intent.getStringExtra("config_password");
        wifiSsid = intent.getStringExtra("config_ssid");
        qrCodeMode = intent.getBooleanExtra("config_qrcode",false);
        configParams = activity.getIntent().getParcelableExtra("config_ap");
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = activity.getApplicationContext().getSystemService(ConnectivityManager.class);
        // Token fetching starts here, so the view must already accept showLoading when the
        // presenter is built.
        startConfig();
    }

    // Restarts the QR code flow, or opens the Wi-Fi settings otherwise.
    public static final void retryConfig(AddDeviceBindPresenter presenter) {
        // The relaunch copies the SSID, password and AP parameters, forces config_mode 0 and QR
        // mode, and uses request code 1000. Finishing the current screen leaves only the new
        // instance running the flow.
        if (presenter.configParams.qrCodeFlow) {
            Intent intent = new Intent(presenter.activity, AddDeviceBindActivity.class);
            intent.putExtra("config_password", presenter.wifiPassword);
            intent.putExtra("config_ssid", presenter.wifiSsid);
            intent.putExtra("config_mode", 0);
            intent.putExtra("config_qrcode", true);
            intent.putExtra("config_ap", (Parcelable) presenter.activity.getIntent().getParcelableExtra("config_ap"));
            ActivityLauncher.launch(presenter.activity, intent, 1000, 0);
            presenter.activity.finish();
        } else {
            presenter.openWifiSettings();
        }
    }

    /**
     * Differs from getTuyaTokenWithDefault only in registerTuyaOnce and in the closure type it
     * hands to the aspect.
     */
    @CheckLogin(continueWhenFail = true,registerTuyaOnce = true)
    @Keep
    private void getTuyaToken(FlagCountDownLatch latch){
        try {
            // Wraps this call as a join point carrying the presenter and latch, then passes a
            // closure holding the same three values to aroundCheckLogin, which runs around it.
            JoinPoint point = Factory.makeJP(GET_TUYA_TOKEN_PART, this, this, latch);
            AspectExecutor executor = AspectExecutor.aspectOf();
            Object[] args = {this, latch, point};
            executor.aroundCheckLogin(new TokenAspectRunner(args, 1).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Called from startConfig only when both tokens are requested together; the wrapping matches
     * getTuyaToken.
     */
    @CheckLogin(continueWhenFail = true,registerTuyaOnce = false)
    @Keep
    private void getTuyaTokenWithDefault(FlagCountDownLatch latch){
        try {
            JoinPoint point = Factory.makeJP(GET_TUYA_TOKEN_DEFAULT_PART, this, this, latch);
            AspectExecutor executor = AspectExecutor.aspectOf();
            Object[] args = {this, latch, point};
            executor.aroundCheckLogin(new TokenDefaultAspectRunner(args, 1).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onWifiStateChanged(String ssid){
        // A null ssid counts as a mismatch, because equals returns false for it; configParams.ssid
        // itself must be non-null.
        boolean sameSsid = configParams.ssid.equals(ssid);
        switch (bindState){
            case 0://开始
                break;
            case 1://准备配网
                // The phone joined the hotspot while waiting. Cancel the earlier ALLOW_ACCESS and
                // retry timers, then try AP_CONFIG after 1000 ms, with ALLOW_ACCESS 200 ms later
                // as the fallback in case AP_CONFIG does not start the activator.
                if(sameSsid){
                    bindState = 2;
                    mHandler.removeMessages(ALLOW_ACCESS);
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && ActivityStateHelper.retryEnabled) {
                        mHandler.removeMessages(AP_BINDING_RETRY);
                    }
                    mHandler.sendEmptyMessageDelayed(AP_CONFIG,1000);
                    mHandler.sendEmptyMessageDelayed(ALLOW_ACCESS,1200);
                }
                break;
            case 2://wifi已连接
                // The phone left the hotspot before configuring began, so both pending steps are
                // cancelled and the bind fails.
                if(!sameSsid){
                    mHandler.removeMessages(ALLOW_ACCESS);
                    mHandler.removeMessages(AP_CONFIG);
                    showConfigFailDialog(false);
                }
                break;
            case 3://等待wifi
                // ALLOW_ACCESS has already run. A hotspot match now starts configuring, and any
                // other network fails at once.
                if(sameSsid){
                    bindState = 4;
                    startActivator();
                }else{
                    showConfigFailDialog(false);
                }
                break;
            case 4://wifi已确认
                if(!sameSsid){
                    showConfigFailDialog(false);
                }
                break;
            case 5://wifi页
                // The user was sent to Wi-Fi settings. Coming back on the hotspot starts
                // configuring; another network only records a tracking event and leaves the state
                // at 5 for the next change.
                if(sameSsid){
                    startActivator();
                }else {
                    EventBus eventBus = EventBusHolder.eventBus;
                    TrackHelper.trackSimpleEvent("DeviceBindResultAndroid","Bind_device_failed_manual_connect_wifi");

                }
                break;
            case 6://已开始配网
                break;
            default:
                break;
        }
    }

    public final void showBindResult(ECBindInfo result){
        // A null result skips the view update but still stops polling. It also schedules the
        // final-success step 500 ms later, which sets bindState to 9.
        if(result != null) {
            view.showBindResult(result);
        }
        mHandler.removeMessages(AP_ACTIVE_CHECK);
        mHandler.sendEmptyMessageDelayed(DEVICE_CONFIG_FINAL_SUCCESS,500);
    }

    public final void showConfigFailDialog(boolean wifiSettingPage) {
        // Stopping first sets bindState to 10, so pending retry and polling messages do nothing
        // while the dialog is up.
        stopActivator();
        view.setNextEnabled(configParams.qrCodeFlow);
        BaseActivity baseActivity = (BaseActivity) activity;
        String cancel = activity.getString(R.string.cancel);
        String title;

        // QR flows get a generic not-found message; other flows name the hotspot SSID in the text.
        if(configParams.qrCodeFlow){
            title = activity.getString(R.string.msg_no_device_found);
        }else{
            title = activity.getString(R.string.config_auto_disc_ap,configParams.ssid);
        }
        RetryClickListener clickListener = new RetryClickListener(this);
        BottomDialogBuilder.DialogBuilder builder = new BottomDialogBuilder.DialogBuilder(baseActivity);
        // The dialog cannot be dismissed by tapping outside it, so the user must press the guide
        // button, handled by RetryClickListener, or cancel.
        builder.setMessage(title).setCancelable(false).setPadding(new int[]{
                (int) activity.getResources().getDimension(R.dimen.common_margin_sppacing),
                (int) activity.getResources().getDimension(R.dimen.common_margin_sppacing),
                (int) activity.getResources().getDimension(R.dimen.common_margin_sppacing),
                (int) activity.getResources().getDimension(R.dimen.common_margin_sppacing)
        }).setGravity(Gravity.CENTER).setWidthRatio(0.84f).setMarginTop(0f,10 * activity.getResources().getDimension(R.dimen.common_margin_bpadding_h)).setPositiveButton(activity.getString(R.string.title_config_guide),clickListener).setNegativeButton(cancel,null).show();

        // Only automatic-connection failures are tracked here, and every caller in this class
        // passes false.
        if(!wifiSettingPage) {
            EventBus eventBus = EventBusHolder.eventBus;
            TrackHelper.trackSimpleEvent("DeviceBindResultAndroid","Bind_device_failed_auto_connect_wifi");
        }
    }

    public final void requestRrToken(FlagCountDownLatch latch){
        Logger.d("BindPresenter", "start to get rr token");
        // Success stores the RR token and failure leaves it null. Either way the latch is counted
        // down before connectWifiWhenReady, so the last reply to arrive carries the flow on.
        IResultDataCallback rrTokenCallback = new IResultDataCallback() {
            @Override
            public void onSuccess(Object result) {
                // The SDK must return an ActivationTokenBean here, or the cast throws.
                ActivationTokenBean rrTokenBean = (ActivationTokenBean) result;
                Logger.e("BindPresenter","getActivatorToken rr onSuccess");
                latch.countDown();
                rrActivationToken = rrTokenBean;
                connectWifiWhenReady(latch);
            }

            @Override
            public void onError(String errorCode, String error) {
                Logger.e("BindPresenter","getActivatorToken rr onFailure: " + errorCode);
                latch.countDownFail();
                connectWifiWhenReady(latch);
            }
        };
        // The token is requested for the current home id, passed as a string.
        RRHomeSdk.getActivatorInstance().getActivatorToken(String.valueOf(RRHomeViewModel.getInstance().getHomeId()),rrTokenCallback);
    }

    public final void startConfig() {
        view.showLoading();
        // By default one reply is expected; this is swapped for a count of 2 only when both tokens
        // are requested.
        FlagCountDownLatch latch = new FlagCountDownLatch(1);

        if(qrCodeMode){
            requestRrToken(latch);

        }else {
            Logger.d("BindPresenter", "prepare to config with type: " + configParams.configType + " force: " + ConfigFlags.force);

            // configType 1 asks only Tuya and 2 asks only RR; any other value chooses by the flags
            // and by login state.
            switch (configParams.configType) {
                case 1:
                    getTuyaToken(latch);
                    break;
                case 2:
                    requestRrToken(latch);
                    break;
                default:

                    // ConfigFlags.force is set after a UDP_SEND_FAIL with a positive arg1, so the
                    // next attempt of this kind asks only for the Tuya token.
                    if(ConfigFlags.force || ScanDevice.skipDefaultFlow) {
                        Logger.d("BindPresenter", "connect try tuya");
                        getTuyaToken(latch);
                    }else {
                        // When logged in, both tokens are requested on one latch of 2, so
                        // connectWifiWhenReady waits for both replies. When logged out, only RR is
                        // asked, with the count of 1 from above.
                        if(AppContainer.getInstance().isLoggedIn()){
                            Logger.d("BindPresenter", "connect try both");
                            latch = new FlagCountDownLatch(2);
                            getTuyaTokenWithDefault(latch);
                        }
                        Logger.d("BindPresenter", "connect try rr");
                        requestRrToken(latch);
                    }
                    break;
            }
        }

    }

    public final void connectWifiWhenReady(FlagCountDownLatch latch){
        // Each token reply calls this method. With a count of 2, the first reply returns here and
        // the second carries on with whatever tokens have been stored.
        if(latch.getCount() != 0){
            return;
        }
        view.hideLoading();
        // QR mode cannot go on without an RR token, so the bind screen is closed.
        if(qrCodeMode && rrActivationToken == null){
            view.finishBind();
            return;
        }

        // The bind fails only when both tokens are missing; one is enough. For example, Tuya
        // failing while RR succeeds still goes on.
        if(TextUtils.isEmpty(tuyaToken) && rrActivationToken == null){
            view.showBindFailed();
            EventBus eventBus = EventBusHolder.eventBus;
            TrackHelper.trackSimpleEvent("DeviceBindResultAndroid","Bind_device_failed_no_all_token");

            return;
        }
        view.showBindSuccess();
        if(qrCodeMode){
            // QR mode skips joining the hotspot; AP_CONFIG always starts the activator in this
            // mode.
            mHandler.sendEmptyMessage(AP_CONFIG);
            return;
        }
        view.showWifiConfig();
        // On Android Q and later, the system is asked to join the hotspot by SSID, and by BSSID
        // when one is known. The flow then waits for onWifiStateChanged or the retry timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            // Match the SSID exactly as given.
            builder.setSsid(configParams.ssid)
                    .setIsHiddenSsid(false);
            if(configParams.bssid != null){
                // bssid must be a MAC address string, or MacAddress.fromString throws.
                builder.setBssid(MacAddress.fromString(configParams.bssid));
            }
            final NetworkRequest request =
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .setNetworkSpecifier(builder.build())
                            .build();
            // The field is set before registering so that onDestroy can unregister the same
            // callback.
            this.wifiNetworkCallback = apNetworkCallback;
            connectivityManager.requestNetwork(request, wifiNetworkCallback);
            bindState = 1;
            // With retries enabled, AP_BINDING_RETRY fails the bind after 5000 ms unless joining
            // the hotspot cancels it in onWifiStateChanged first.
            if(ActivityStateHelper.retryEnabled) {
                mHandler.sendEmptyMessageDelayed(AP_BINDING_RETRY, RETRY_TIME);
            }

        } else {
            // Older Android changes saved networks directly through WifiManager, which needs the
            // permission check to pass; otherwise the view shows an error countdown.
            if(wifiManager != null && PermissionHelper.isPermissionGranted(1)) {
                WifiConfiguration wifiConfig;
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                bindState = 1;
                // A null list is treated as no saved networks, so a new one is added below.
                if (list == null) {
                    list = java.util.Collections.emptyList();
                }
                for (WifiConfiguration i : list) {
                    // Saved SSIDs are usually stored in quotes; substring(1, length - 1) strips
                    // them, so a quoted Cam becomes Cam before the compare. A bare match also
                    // counts.
                    if (i.SSID != null && ((i.SSID.startsWith("\"") && i.SSID.substring(1, i.SSID.length() - 1).equals(configParams.ssid)) || (i.SSID.equals(configParams.ssid)))) {
                        wifiConfig = i;
                        // The first saved match is reused. ALLOW_ACCESS is scheduled with its
                        // network id after 5000 ms and forces a reconnect unless
                        // onWifiStateChanged cancels it.
                        wifiManager.enableNetwork(wifiConfig.networkId, true);
                        Message message = mHandler.obtainMessage(ALLOW_ACCESS);
                        message.arg1 = wifiConfig.networkId;
                        mHandler.sendMessageDelayed(message, RETRY_TIME);
                        return;
                    }
                }

                // With no saved match, the hotspot is added as an open network, with the SSID
                // quoted as WifiConfiguration expects.
                WifiConfiguration wifiConfiguration = new WifiConfiguration();
                wifiConfiguration.SSID = "\"" + configParams.ssid + "\"";
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                int wcgId = wifiManager.addNetwork(wifiConfiguration);
                boolean c = wifiManager.enableNetwork(wcgId, true);
                // A failed enable is only logged; the ALLOW_ACCESS step below still retries with
                // the same id.
                if (!c) {
                    Logger.w("BindPresenter", "failed to enable network");
                }

                Message message = mHandler.obtainMessage(ALLOW_ACCESS);
                message.arg1 = wcgId;
                mHandler.sendMessageDelayed(message, RETRY_TIME);
            }else{
                view.showCountdown(com.zenreno.sdk_common.R.string.rr_error_no_wifi_info,-21002);
            }
        }
    }

    /**
     * open wifi setting
     */
    public void openWifiSettings() {
        Intent wifiIntent = new Intent("android.settings.WIFI_SETTINGS");
        try {
            this.activity.startActivity(wifiIntent);
            // bindState becomes 5 only when the settings screen actually starts, so
            // onWifiStateChanged then treats a hotspot match as ready to configure.
            bindState = 5;
        } catch (Exception e) {
            view.showCountdown(R.string.tip_wifi_failed,-21003);
        }

    }

    public final boolean isConfigStopped(){
        return bindState == 10;
    }


    public final void startActivator(){
        // The state moves to 6 first. In QR mode without an RR token, the screen is closed with
        // the state left at 6.
        bindState = 6;
        if(!qrCodeMode){
            view.showBindDone();
        }else{
            if(rrActivationToken == null){
                view.finishBind();
                return;
            }
        }

        // The hotspot fallback and failure timers are cancelled; otherwise they would raise the
        // fail dialog in the middle of configuring.
        mHandler.removeMessages(ALLOW_ACCESS);
        mHandler.removeMessages(AP_BINDING_RETRY);
        ActivatorManager manager = activatorManager;
        manager.ssid = wifiSsid;
        manager.password = wifiPassword;
        manager.configParams = configParams;
        // RR configuration needs an RR token and is skipped for Tuya-only type 1 outside QR mode.
        // Its timeout is 5 × 60000 = 300000 ms in QR mode and 60000 ms otherwise.
        if ((qrCodeMode || configParams.configType != 1) && rrActivationToken != null) {
            manager.rrOptions = new ActivatorOptions().setSsid(wifiSsid).setContext(manager.mContext).setPassword(wifiPassword)
                    .setHomeId(String.valueOf(RRHomeViewModel.getInstance().getHomeId()))
                    .setU(AppContainer.getInstance().userSession.getUser().getRruid()).setTimeOutMS((qrCodeMode ? 5 : 1) * 60000)
                    .setByCustom(qrCodeMode).setToken(rrActivationToken).setListener(new RrActivatorListener(manager));
        }
        // Tuya configuration is built only outside QR mode, never for RR-only type 2, and only
        // with a non-empty Tuya token.
        if (!qrCodeMode && configParams.configType != 2 && !TextUtils.isEmpty(tuyaToken)) {
            manager.tuyaBuilder = new ActivatorBuilder().setSsid(wifiSsid).setContext(manager.mContext).setPassword(wifiPassword)
                    .setActivatorModel(ActivatorModelEnum.TY_AP).setTimeOut(60L).setToken(tuyaToken)
                    .setListener(new TuyaActivatorListener(manager));
        }
        // The config thread's handler runs on this thread's looper, or on the main looper when the
        // caller has none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        ActivatorOptions options = manager.rrOptions;
        // Custom RR options, set from qrCodeMode above, start the RR activator directly. Otherwise
        // the config thread runs and is told whether a Tuya builder exists.
        if (options != null && options.isByCustom()) {
            manager.rrOptions.setKey("ACTIVATOR_KEY_PLACEHOLDER");
            manager.rrActivator = RRHomeSdk.getActivatorInstance().newActivator(manager.rrOptions);
            manager.rrActivator.start();
        } else {
            ActivatorManager.ApConfigThread configThread = new ActivatorManager.ApConfigThread(manager.tuyaBuilder != null,
                    new Handler(looper, new ActivatorHandlerCallback(manager)), manager.ssid, manager.password, manager.configParams);
            manager.configThread = configThread;
            configThread.start();
        }

        // The timeout counter restarts and polling begins; see AP_ACTIVE_CHECK.
        configWaitCount = 0;
        mHandler.sendEmptyMessage(AP_ACTIVE_CHECK);
    }

    public final void stopActivator(){
        // The terminal state is set even when nothing is active, so polling and retry stop either
        // way. The activators and the config thread are stopped only while the manager reports
        // itself active.
        bindState = 10;
        mHandler.removeMessages(AP_ACTIVE_CHECK);
        ActivatorManager manager = activatorManager;
        if (manager.active) {
            ITuyaActivator tuyaActivator = manager.tuyaActivator;
            if (tuyaActivator != null) {
                tuyaActivator.stop();
            }
            IDeviceActivator rrActivator = manager.rrActivator;
            if (rrActivator != null) {
                rrActivator.stop();
            }
            manager.active = false;
            ActivatorManager.ApConfigThread configThread = manager.configThread;
            if (configThread != null) {
                // The thread is signalled through its running flag, not interrupted.
                configThread.running = false;
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message, known or not, is reported as handled, because the method returns true.
        switch (message.what) {
            case UDP_SEND_SUCCESS:

                Logger.d("BindPresenter", "udp send success");
                // A successful send clears the force flag, so the next startConfig goes back to
                // the normal token choice.
                ConfigFlags.force = false;
                // After a stop, late messages do not move the state back out of 10.
                if(!isConfigStopped()) {
                    bindState = 7;
                    view.showSearchingDevice();
                }
                break;

            case DEVICE_FIND:

                Logger.d("BindPresenter", "device_find");
                break;
            case DEVICE_ADD_FINISH:

                Logger.d("BindPresenter", "bind_device_success " + message.arg1);

                ECBindInfo result;
                // An arg1 of 1 carries a Tuya DeviceBean; any other value carries the RR SDK
                // DeviceBean.
                if (message.arg1 == 1) {
                    DeviceBean model = (DeviceBean) message.obj;
                    result = new ECBindInfo(model,RRHomeViewModel.getInstance().getHomeId());

                } else {
                    com.zenreno.sdk.bean.DeviceBean model = (com.zenreno.sdk.bean.DeviceBean) message.obj;
                    result = new ECBindInfo(model,RRHomeViewModel.getInstance().getHomeId());

                }
                if(!isConfigStopped()) {
                    bindState = 8;
                    view.showBindResult(result);
                }

                break;
            case AP_ACTIVE_ERROR:
                Logger.d("BindPresenter", "ap_active_error" + ((Result) message.obj).error);
                // In state 8 the device has already been added, so an error still ends on the
                // result path, with no new bind info.
                if(bindState == 8){
                    showBindResult(null);
                }else{
                    stopActivator();
                    view.setStep(-21010);
                }
                break;
            case AP_ACTIVE_SUCCESS:
                Logger.d("BindPresenter", "ap_active_success " + message.arg1);
                ECBindInfo bindResult;
                // An arg1 of 2 marks an RR device, which also enqueues job 101. Any other value is
                // a Tuya device, which resets the config flags and posts a BindSuccessEvent when
                // the bus exists.
                if(message.arg1 == 2){
                    com.zenreno.sdk.bean.DeviceBean model = (com.zenreno.sdk.bean.DeviceBean) message.obj;
                    bindResult = new ECBindInfo(model,RRHomeViewModel.getInstance().getHomeId());
                    JobService.enqueueJob(activity, 101,null);
                    EventBus eventBus = EventBusHolder.eventBus;
                    TrackHelper.trackSimpleEvent("DeviceBindResultAndroid","Bind_device_success_rr");


                }else {
                    DeviceBean model = (DeviceBean) message.obj;
                    bindResult = new ECBindInfo(model,RRHomeViewModel.getInstance().getHomeId());
                    ConfigFlags.reset();

                    BindSuccessEvent bindSuccessEvent = new BindSuccessEvent();
                    bindSuccessEvent.setStatus(1);
                    EventBus eventBus = EventBusHolder.eventBus;
                    if(eventBus != null){
                        eventBus.post(bindSuccessEvent);
                    }
                    TrackHelper.trackSimpleEvent("DeviceBindResultAndroid","Bind_device_success_ty");

                }

                showBindResult(bindResult);
                break;
            case AP_START_UPDATE_DATA:
                view.hideSearchingDevice();
                // obj must be a byte array here.
                view.showBindPayload((byte[]) message.obj);
                break;
            case AP_CONFIG:
                // Outside QR mode, configuring starts only if the phone is really on the hotspot.
                // Otherwise the ALLOW_ACCESS fallback scheduled with it takes over.
                if(qrCodeMode || configParams.ssid.equals(NetworkUtil.getWifiSsid(activity))) {
                    startActivator();
                }
                break;

            case ALLOW_ACCESS:
                // The wait for the hotspot is over. On Q and later, onWifiStateChanged gets 500 ms
                // before failure; older versions force a reconnect to network id arg1 and allow
                // 5000 ms.
                bindState = 3;
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    mHandler.sendEmptyMessageDelayed(AP_BINDING_RETRY,500);
                }else {
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(message.arg1, true);
                    wifiManager.reconnect();
                    mHandler.sendEmptyMessageDelayed(AP_BINDING_RETRY,5000);
                }
                break;
            case AP_BINDING_RETRY:
                // Once stopped, the dialog is skipped, because showConfigFailDialog has already
                // run or the flow has ended.
                if(bindState != 10){
                    showConfigFailDialog(false);
                }
                break;

            case AP_ACTIVE_CHECK:
                if(!isConfigStopped()) {
                    // Polling runs every 3000 ms in QR mode and every 900 ms otherwise, so the
                    // timeout comes after about 100 × 3 s = 300 s or 100 × 0.9 s = 90 s.
                    if (configWaitCount >= 100) {
                        mHandler.sendEmptyMessage(CONFIG_TIME_OUT);
                    } else {
                        configWaitCount++;
                        mHandler.sendEmptyMessageDelayed(AP_ACTIVE_CHECK, qrCodeMode ? 3000 : 900);
                    }
                }
                break;
            case CONFIG_TIME_OUT:
                Logger.d("BindPresenter", "config wifi timeout");
                // States below 7 stop with -21011. States 8 and 9 show the result anyway. States 7
                // and 10 fall to the last branch and stop with -21012.
                if(bindState < 7) {
                    stopActivator();
                    view.setStepState(-21011,configParams.qrCodeFlow);
                }else if(bindState >= 8 && bindState != 10){
                    showBindResult(null);
                }else{
                    stopActivator();
                    view.setStep(-21012);
                }
                break;
            case DEVICE_CONFIG_FINAL_SUCCESS:
                Logger.d("BindPresenter", "net config final success");
                view.showConnectHint();
                bindState = 9;
                break;
            case UDP_SEND_FAIL:
                Logger.d("BindPresenter", "udp send fail arg1: " + message.arg1 + " arg2: " + message.arg2);
                // An arg1 of zero or less stops with a code chosen by arg2 (above 1, exactly 1, or
                // below). A positive arg1 sets the force flag first, so a later default-type
                // startConfig asks only Tuya.
                if (message.arg1 <= 0) {
                    stopActivator();
                    if (message.arg2 > 1) {
                        view.setStepState(-21007,configParams.qrCodeFlow);
                    } else if (message.arg2 > 0) {
                        view.setStepState(-21006,configParams.qrCodeFlow);
                    } else {
                        view.setStepState(-21005,configParams.qrCodeFlow);
                    }
                } else {
                    ConfigFlags.force = true;
                    ToastUtil.show(activity, R.string.config_fallback_notice);
                    stopActivator();
                    if (message.arg2 > 1) {
                        view.setStepState(-21009,configParams.qrCodeFlow);
                    } else {
                        view.setStepState(-21008,configParams.qrCodeFlow);
                    }
                }
                break;
                default:
                    break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting state 10 and removing the timers keeps queued steps from acting after
        // destruction.
        bindState = 10;
        mHandler.removeMessages(AP_CONFIG);
        mHandler.removeMessages(ALLOW_ACCESS);
        mHandler.removeMessages(AP_BINDING_RETRY);
        mHandler.removeMessages(AP_ACTIVE_CHECK);
        mHandler.removeMessages(DEVICE_CONFIG_FINAL_SUCCESS);
        activatorManager.onDestroy();
        // On Q and later with a registered hotspot request, unregistering is all that is done.
        // Otherwise the saved hotspot network is looked up instead.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if(wifiNetworkCallback != null) {
                connectivityManager.unregisterNetworkCallback(wifiNetworkCallback);
                return;
            }
        }
            if (wifiManager != null && configParams != null) {
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                if (list == null) {
                    return;
                }
                // Only the first saved network matching the hotspot SSID, quoted or bare, is
                // disabled and removed before WifiManager.reconnect is called.
                for (WifiConfiguration i : list) {
                    if (i.SSID != null && ((i.SSID.startsWith("\"") && i.SSID.substring(1, i.SSID.length() - 1).equals(configParams.ssid)) || (i.SSID.equals(configParams.ssid)))) {
                        wifiManager.disableNetwork(i.networkId);
                        wifiManager.removeNetwork(i.networkId);
                        wifiManager.reconnect();
                        return;
                    }
                }
            }

    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables pass without being declared or wrapped.
        // The RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
