/*
 * Runs the device bind loop on the main looper. Message 21 requests home detail unless it is
 * already loaded. Message 22 asks the cloud for the bound device by activation tokens. Message 23
 * ends the loop and reports the device to the listener. UdpDeviceActivator fills deviceDuid,
 * tokenContainer, ssid and deviceService, clears cancelled and finished, and sends 21 to start a
 * bind. While cancelled is set, every message is ignored, and finished lets success be reported
 * only once per bind.
 */
package com.zenreno.internal.common.activator;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import AppLog.AppLogger;
import binddevice.BindDeviceCallback;
import bindsession.BindSession;
import bindtokens.BindTokenCallback;
import deviceinfo.DeviceInfoService;
import devicerepository.DeviceRepository;
import homedetail.HomeDetailCallback;

import com.zenreno.sdk.bean.ActivationTokenBean;
import com.zenreno.sdk.bean.ActivationTokensContainerBean;
import com.zenreno.sdk.bean.ActivationTokensRequestBean;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.DeviceComposite;

import retrofit2.Call;

public final class DeviceBindHandler implements Handler.Callback {
    public final ActivatorTask bindRequester;
    /**
     * Set by cancelBind and cleared by UdpDeviceActivator when it starts a new bind.
     */
    public volatile boolean cancelled;
    public final org.bouncycastle.jcajce.util.OooO00o_2 bindListener;
    public final com.google.common.reflect.OooOo_2 handler = new com.google.common.reflect.OooOo_2(Looper.getMainLooper(), this);
    /**
     * Holds the latest token query, so the next retry or a new bind can cancel it before sending
     * another.
     */
    public Call pendingCall;
    public ActivationTokensContainerBean tokenContainer;
    public String ssid;
    public String deviceDuid;
    /**
     * Reset to false by UdpDeviceActivator for each new bind.
     */
    public volatile boolean finished;
    public DeviceInfoService deviceService;

    /**
     * Only read here: when true, message 21 sends no home detail request.
     */
    public volatile boolean homeDetailLoaded = false;
    /**
     * Only read here: when true, message 22 sends no query and hands nothing to the handler.
     */
    public volatile boolean retryPaused = false;

    public DeviceBindHandler(org.bouncycastle.jcajce.util.OooO00o_2 bindListener) {
        this.bindListener = bindListener;
        this.bindRequester = new ActivatorTask(0);
    }

    /**
     * Drops queued 21 and 22 messages but not 23. A queued 23 still arrives, but handleMessage
     * then returns false because cancelled is set.
     */
    public final void cancelBind() {
        AppLogger.info("DeviceBindLoop", "nc_bind_cancel");
        this.cancelled = true;
        this.bindRequester.cancelAll();
        ((androidx.appcompat.app.OooO0o0) this.handler.OoooOoo).removeMessages(21);
        ((androidx.appcompat.app.OooO0o0) this.handler.OoooOoo).removeMessages(22);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Checked before the switch, so even message 23 does nothing after cancelBind.
        if (cancelled) {
            return false;
        }

        switch (msg.what) {
            case 21:
                AppLogger.info("DeviceBindLoop", "nc_bind_cache_om: " + homeDetailLoaded);
                if (!homeDetailLoaded) {
                    deviceService.getHomeDetailInfo(new HomeDetailCallback(this, 10));
                }
                return true;

            case 22:
                AppLogger.info("DeviceBindLoop", "nc_bind_retry: " + retryPaused + " isCouple: " + tokenContainer.isCouple());
                if (!retryPaused) {
                    // The earlier query is cancelled first so that only the newest one stays
                    // active.
                    if (pendingCall != null) {
                        pendingCall.cancel();
                        pendingCall = null;
                    }

                    // Couple tokens go out as one list request answered with a DeviceComposite.
                    // Otherwise, one token's S and T values query a single DeviceBean.
                    if (tokenContainer.isCouple()) {
                        // 配对绑定模式
                        ActivationTokensRequestBean tokensRequest = new ActivationTokensRequestBean();
                        tokensRequest.setL(tokenContainer.getTokens());
                        
                        ActivatorTask task = this.bindRequester;
                        BindTokenCallback tokenCallback = new BindTokenCallback(this, 11);
                        
                        Call<ApiReturn<DeviceComposite>> newCall = task.api.getDevicesByTokens(tokensRequest);
                        task.enqueue(newCall, tokenCallback, true);
                        
                        pendingCall = newCall;
                    } else {
                        // 单设备绑定模式
                        ActivationTokenBean tokenInfo = tokenContainer.getTokenSingle(false);
                        // With no single token there is nothing to query, so 22 and 3000L go to
                        // handler.Oooo00O instead, unless cancelled was set meanwhile.
                        if (tokenInfo != null) {
                            ActivatorTask task = this.bindRequester;
                            BindDeviceCallback deviceCallback = new BindDeviceCallback(this, 11);
                            
                            Call<ApiReturn<DeviceBean>> newCall = task.api.getDeviceByToken(tokenInfo.getS(), tokenInfo.getT());
                            task.enqueue(newCall, deviceCallback, true);
                            
                            pendingCall = newCall;
                        } else if (!cancelled) {
                            this.handler.Oooo00O( 22, 3000L);
                        }
                    }
                }
                return true;

            case 23:
                AppLogger.info("DeviceBindLoop", "nc_bind_finish");
                // Called first so that no queued 21 or 22 runs after the finish.
                cancelBind();
                if (!finished) {
                    finished = true;
                    if (bindListener != null) {
                        // Reports the repository copy of deviceDuid. When msg.obj carries a
                        // device, its online state and F are copied onto that copy first; with a
                        // null obj, the copy is reported unchanged.
                        DeviceBean device = DeviceRepository.getInstance().getDevice(deviceDuid);
                        DeviceBean resultDevice = (DeviceBean) msg.obj;
                        if (resultDevice != null) {
                            device.setOnline(resultDevice.isOnline());
                            device.setF(resultDevice.getF());
                        }
                        bindListener.onDeviceBindSuccess(device);
                    }
                }
                return true;
        }
        return false;
    }
}
