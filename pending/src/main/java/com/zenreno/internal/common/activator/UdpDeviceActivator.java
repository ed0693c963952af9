/*
 * Handles the step after a UDP search for a device on an AP network. It listens for network
 * changes and stops the shared UdpSearchController search once the current SSID differs from
 * apSsid. It also queries the cloud for the device by activation token, and when a device is found
 * it seeds DeviceBindHandler and starts its bind loop. Messages reach handleMessage through
 * handler with this as callback: 1 means the network changed, 9 carries a found DeviceBean, and 23
 * runs a device query. stopSearch sets stopped, which blocks all further messages, and unregisters
 * from the event bus joined in the constructor.
 */
package com.zenreno.internal.common.activator;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import AppLog.AppLogger;
import bindsession.BindSession;
import deviceinfo.DeviceInfoService;
import devicequery.DeviceQueryCallback;
import wifi.WifiSsidHelper;

import com.zenreno.internal.android.event.model.NetWorkStatusEventModel;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.ActivationTokenBean;
import com.zenreno.sdk.bean.ActivationTokensContainerBean;
import com.zenreno.sdk.bean.ActivationTokensRequestBean;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.DeviceComposite;

import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public final class UdpDeviceActivator implements Handler.Callback {
    public final ActivatorTask requester;
    /**
     * Holds the latest device query and is cancelled before each new one.
     */
    public Call queryCall;
    public String apSsid;
    public final com.google.common.reflect.OooOo_2 handler = new com.google.common.reflect.OooOo_2(this);
    /**
     * Only while this is true does a network event queue message 1; both message 1 and stopSearch
     * clear it.
     */
    public boolean awaitingNetwork = false;
    /**
     * Set only by stopSearch and never cleared here, so a stopped activator stays stopped.
     */
    public volatile boolean stopped = false;
    /**
     * Must be set for message 9 to start binding, and its target must be an ActivatorContext.
     */
    public DeviceQueryCallback deviceListener;
    public final ActivationSettings bindInfo;

    public UdpDeviceActivator(ActivationSettings bindInfo) {
        this.bindInfo = bindInfo;
        this.requester = new ActivatorTask(0);
        // From here on, every NetWorkStatusEventModel event reaches onEvent until stopSearch
        // unregisters this instance.
        RRHomeSdk.getEventBus().register(this);
    }

    /**
     * Passes 23 and 3000L to handler.Oooo00O unless stopped. handleMessage treats 23 as a request
     * to run startQueryDevice again.
     */
    public final void scheduleFinish() {
        if (!stopped) {
            this.handler.Oooo00O(23, 3000L);
        }
    }

    public final void startQueryDevice() {
        AppLogger.info("DeviceUDPActivator", "nc_start_query_device");

        // The old call is cancelled first so that only one query from this activator is pending.
        if (queryCall != null) {
            queryCall.cancel();
            queryCall = null;
        }

        ActivationTokensContainerBean tokens = bindInfo.tokens;
        // Couple tokens go out as one list request answered with a DeviceComposite. A single token
        // is sent as its S and T pair. With neither, scheduleFinish queues another attempt.
        if (tokens.isCouple()) {
            ActivationTokensRequestBean tokensRequest = new ActivationTokensRequestBean();
            tokensRequest.setL(tokens.getTokens());
            
            DeviceQueryCallback queryCallback = new DeviceQueryCallback(this, 12);
            Call<ApiReturn<DeviceComposite>> newCall = this.requester.api.getDevicesByTokens(tokensRequest);
            this.requester.enqueue(newCall, queryCallback, true);
            
            queryCall = newCall;
        } else {
            ActivationTokenBean tokenInfo = tokens.getTokenSingle(false);
            if (tokenInfo != null) {
                // The single-token response goes to an org.bouncycastle.jcajce.util.OooO00o_2
                // wrapping this activator rather than to a DeviceQueryCallback.
                org.bouncycastle.jcajce.util.OooO00o_2 bindListener = new org.bouncycastle.jcajce.util.OooO00o_2(this);
                ActivatorTask task = this.requester;
                
                Call<ApiReturn<DeviceBean>> newCall = task.api.getDeviceByToken(tokenInfo.getS(), tokenInfo.getT());
                task.enqueue(newCall, bindListener, true);
                
                queryCall = newCall;
            } else {
                scheduleFinish();
            }
        }
    }

    /**
     * Ends all activity. stopped and the event bus unregistration stop further messages and
     * events. The shared controller's thread is interrupted and its timer cancelled, and both are
     * nulled. Queued calls are then cancelled and every pending handler message removed.
     */
    public final void stopSearch() {
        AppLogger.info("DeviceUDPActivator", "nc_stop");
        this.stopped = true;
        this.awaitingNetwork = false;
        RRHomeSdk.getEventBus().unregister(this);
        UdpSearchController controller = UdpSearchController.getInstance();
        controller.stopped = true;
        Thread thread = controller.searchThread;
        if (thread != null) {
            thread.interrupt();
            controller.searchThread = null;
        }
        Timer timer = controller.timer;
        if (timer != null) {
            timer.cancel();
            controller.timer = null;
        }
        this.requester.cancelAll();
        ((androidx.appcompat.app.OooO0o0) this.handler.OoooOoo).removeCallbacksAndMessages(null);
        AppLogger.debug("DeviceUDPActivator", "stop UDP AP search...");
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        // Once stopSearch has run, every message is ignored and false is returned.
        if (this.stopped) {
            return false;
        }
        int i = msg.what;
        // Message 1 stops only the UDP search. Unlike stopSearch, it keeps the activator
        // registered, its calls running and stopped false.
        if (i == 1) {
            // Network switched: stop the UDP search
            AppLogger.debug("DeviceUDPActivator", "network changed and start bind device...");
            this.awaitingNetwork = false;
            UdpSearchController controller = UdpSearchController.getInstance();
            controller.stopped = true;
            Thread thread = controller.searchThread;
            if (thread != null) {
                thread.interrupt();
                controller.searchThread = null;
            }
            Timer timer = controller.timer;
            if (timer != null) {
                timer.cancel();
                controller.timer = null;
            }
            AppLogger.info("DeviceUDPActivator", "nc_switch_target_ssid: " + this.bindInfo.targetSsid);
        } else if (i != 9) {
            // Values other than 1, 9 and 23 are ignored.
            if (i == 23 && !this.stopped) {
                startQueryDevice();
            }
        } else {
            // Device found: hand over to the bind loop and stop searching
            if (this.deviceListener != null) {
                AppLogger.debug("DeviceUDPActivator", "device query with result");
                
                // msg.obj must be a non-null DeviceBean here. Its duid, together with the
                // ActivatorContext settings, seeds the bind handler.
                DeviceBean deviceBean = (DeviceBean) msg.obj;
                AppLogger.info("DeviceUDPActivator", "nc_get_device success");
                
                DeviceQueryCallback callback = this.deviceListener;
                String duid = deviceBean.getDuid();
                deviceBean.getF();
                
                // callback.target must be an ActivatorContext. Its bindHandler runs the loop, and
                // its settings supply the AP SSID and tokens.
                ActivatorContext context = (ActivatorContext) callback.target;
                DeviceBindHandler bindHandler = context.bindHandler;
                String apSsid = context.settings.apSsid;
                ActivationTokensContainerBean tokens = context.settings.tokens;
                
                AppLogger.info("DeviceBindLoop", "nc_bind_start");
                
                bindHandler.deviceDuid = duid;
                bindHandler.tokenContainer = tokens;
                bindHandler.ssid = apSsid;

                // Clears the bind handler's previous state: any pending call is cancelled and the
                // old DeviceInfoService destroyed, before a new service is built for this AP SSID.
                if (bindHandler.pendingCall != null) {
                    bindHandler.pendingCall.cancel();
                    bindHandler.pendingCall = null;
                }

                if (bindHandler.deviceService != null) {
                    bindHandler.deviceService.onDestroy();
                }

                if (apSsid != null) {
                    bindHandler.deviceService = new DeviceInfoService(apSsid);
                }

                // Only a device with a duid starts the loop. cancelled and finished are cleared so
                // the handler accepts messages and can report success again, then 21 is sent at
                // once.
                if (duid != null) {
                    bindHandler.cancelled = false;
                    BindSession.getInstance().start();
                    
                    bindHandler.finished = false;
                    ((androidx.appcompat.app.OooO0o0) bindHandler.handler.OoooOoo).sendEmptyMessage(21);
                }
            }
            // Runs whether or not a listener was set, so message 9 always ends the search.
            stopSearch();
        }
        // Returns false for every message, handled or not.
        return false;
    }

    @Subscribe
    public void onEvent(NetWorkStatusEventModel event) {
        // Example: with awaitingNetwork true, apSsid AP-1 and current SSID home, 1 and 500L go to
        // handler.Oooo00O. While still on AP-1, or when not awaiting, nothing is queued.
        if (this.awaitingNetwork && !TextUtils.equals(this.apSsid, WifiSsidHelper.getCurrentSsid(RRHomeSdk.getApplication()))) {
            this.handler.Oooo00O( 1, 500L);
        }
        AppLogger.info("DeviceUDPActivator", "nc_on_net_event: " + this.awaitingNetwork);
        AppLogger.debug("DeviceUDPActivator", "current ssid: " + WifiSsidHelper.getCurrentSsid(RRHomeSdk.getApplication()) + " AP ssid: " + this.apSsid);
    }
}
