/*
 * Watches one device, identified by duid, and forwards SDK EventBus events for it to an
 * IDevListener. The constructor registers on the bus and reports an initial connection status at
 * once. The handlers then drop events whose duid differs and turn the rest into listener calls.
 * The constructor, network events and MQTT events all funnel into updateConnectionStatus, which
 * reports connected only when the device bean exists in DeviceServiceManager, the network is up
 * and the MQTT client is connected.
 */
package com.zenreno.internal.common.mqtt;

import android.text.TextUtils;

import com.zenreno.internal.android.event.model.DeviceOnlineStatusEventModel;
import com.zenreno.internal.android.event.model.DeviceUpdateEventModel;
import com.zenreno.internal.android.event.model.DpsMapReceivedEventModel;
import com.zenreno.internal.android.event.model.DpsPbReceivedEventModel;
import com.zenreno.internal.android.event.model.DpsReceivedEventModel;
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel;
import com.zenreno.internal.android.event.model.NetWorkStatusEventModel;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IDevListener;
import com.zenreno.sdk.bean.DeviceBean;

import app.device.DeviceServiceManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DeviceMonitor {
    public final String duid;
    /**
     * Public and mutable; every handler re-reads it and checks it for null, so clearing it
     * silences the monitor without a crash.
     */
    public IDevListener listener;

    public DeviceMonitor(String duid, IDevListener listener) {
        // A null listener never gets past here: throw null raises NullPointerException if the
        // helper call returns.
        if (listener == null) {
            okio.OooO00o_2.OooO0o0();
            throw null;
        }
        this.duid = duid;
        // Registration comes before the listener is assigned, so any event delivered in between
        // finds listener null and the handlers skip it.
        RRHomeSdk.getEventBus().register(this);
        this.listener = listener;
        boolean isNetworkConnected = ArgumentChecks.isNetworkConnected(RRHomeSdk.getApplication());
        DeviceBean devBean = DeviceServiceManager.getInstance().getDeviceBean(duid);
        // MQTT counts as connected only if the device bean is known and the shared client exists
        // and reports connected; a missing bean forces false even with a live client.
        boolean isMqttConnected = false;
        if (devBean != null) {
            MqttMessageClientImpl mqttClient = DeviceServiceManager.getInstance().mqttClient;
            if (mqttClient != null && mqttClient.isConnected()) {
                isMqttConnected = true;
            }
        }
        // Gives the listener a first onMqttStatusChanged before any event arrives.
        updateConnectionStatus(isNetworkConnected, isMqttConnected);
    }

    public final void updateConnectionStatus(boolean isNetworkConnected, boolean isMqttConnected) {
        DeviceBean devBean = DeviceServiceManager.getInstance().getDeviceBean(this.duid);
        androidx.camera.core.impl.utils.AndroidLog.info("DeviceMonitorManager", "网络和Mqtt连接发生变化(" + isNetworkConnected + ", " + isMqttConnected + ") " + this.duid);
        // Example: bean present, network true, MQTT false gives false; all three true gives true.
        // The bean is re-read here, so a device removed since the caller's check also yields
        // false.
        boolean isRealConnected = devBean != null && isNetworkConnected && isMqttConnected;
        IDevListener iDevListener = this.listener;
        if (iDevListener != null) {
            iDevListener.onMqttStatusChanged(this.duid, isRealConnected);
        }
    }

    @Subscribe
    public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
        // The network flag comes from the event, while MQTT state is re-queried exactly as in the
        // constructor.
        boolean isNetworkConnected = networkStatusEventModel.isAvailable();
        DeviceBean devBean = DeviceServiceManager.getInstance().getDeviceBean(this.duid);
        boolean isMqttConnected = false;
        if (devBean != null) {
            MqttMessageClientImpl mqttClient = DeviceServiceManager.getInstance().mqttClient;
            if (mqttClient != null && mqttClient.isConnected()) {
                isMqttConnected = true;
            }
        }
        updateConnectionStatus(isNetworkConnected, isMqttConnected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceOnlineStatusEventModel deviceOnlineStatusEventModel) {
        String duid = deviceOnlineStatusEventModel.getDuid();
        if (TextUtils.equals(this.duid, duid)) {
            DeviceBean devBean = DeviceServiceManager.getInstance().getDeviceBean(this.duid);
            androidx.camera.core.impl.utils.AndroidLog.info("DeviceMonitorManager", "监听到在线状态(" + this.duid + ", " + deviceOnlineStatusEventModel.isOnline() + ", " + (devBean != null) + ")");
            // Online events for a device unknown to DeviceServiceManager are logged but neither
            // stored nor forwarded.
            if (devBean != null) {
                // The bean is updated first, so a listener that reads the bean inside its callback
                // sees the new online value.
                devBean.setOnline(deviceOnlineStatusEventModel.isOnline());
                IDevListener iDevListener = this.listener;
                if (iDevListener != null) {
                    iDevListener.onOnlineStatusChanged(this.duid, deviceOnlineStatusEventModel.isOnline());
                }
            }
        }
    }

    @Subscribe
    public void onMqttConnectionStatusChangedEvent(MqttConnectionStatusModel mqttConnectionStatusModel) {
        // The reverse of the network handler: the MQTT flag comes from the event and network state
        // is queried live.
        updateConnectionStatus(ArgumentChecks.isNetworkConnected(RRHomeSdk.getApplication()), mqttConnectionStatusModel.isConnected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DpsReceivedEventModel dpsReceivedEventModel) {
        String duid = dpsReceivedEventModel.getDuid();
        // Null or empty dp strings are dropped; pv is passed through unchanged here and in the
        // other dps handlers.
        if (TextUtils.equals(this.duid, duid) && !TextUtils.isEmpty(dpsReceivedEventModel.getDp())) {
            IDevListener iDevListener = this.listener;
            if (iDevListener != null) {
                iDevListener.onDpsReceived(this.duid, dpsReceivedEventModel.getDp(), dpsReceivedEventModel.pv);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DpsPbReceivedEventModel dpsPbReceivedEventModel) {
        String duid = dpsPbReceivedEventModel.getDuid();
        // A null message is dropped rather than forwarded.
        if (TextUtils.equals(this.duid, duid) && dpsPbReceivedEventModel.getMsg() != null) {
            IDevListener iDevListener = this.listener;
            if (iDevListener != null) {
                iDevListener.onDpsPbReceived(this.duid, dpsPbReceivedEventModel.getMsg(), dpsPbReceivedEventModel.pv);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DpsMapReceivedEventModel dpsMapReceivedEventModel) {
        String duid = dpsMapReceivedEventModel.getDuid();
        if (TextUtils.equals(this.duid, duid) && dpsMapReceivedEventModel.getData() != null) {
            IDevListener iDevListener = this.listener;
            if (iDevListener != null) {
                iDevListener.onDpsMapReceived(this.duid, dpsMapReceivedEventModel.getData(), dpsMapReceivedEventModel.pv);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceUpdateEventModel deviceUpdateEventModel) {
        String duid = deviceUpdateEventModel.getDuid();
        if (TextUtils.equals(duid, this.duid) && this.listener != null) {
            // Mode 1 becomes onRemoved and mode 2 becomes onDevInfoUpdate; any other mode is
            // ignored.
            if (deviceUpdateEventModel.getMode() == 1) {
                this.listener.onRemoved(this.duid);
            } else if (deviceUpdateEventModel.getMode() == 2) {
                this.listener.onDevInfoUpdate(this.duid);
            }
        }
    }
}
