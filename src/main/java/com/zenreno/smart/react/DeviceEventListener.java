/*
 * Forwards device SDK events to one of two React modules chosen by type. JSON data-point updates
 * go to the matching module's notifyDps. Protobuf status messages reach only RRDeviceModule and
 * are dropped when null. Device-info and online-status changes are logged for the omni module and
 * ignored for type 0. The module field is cast without a check on each event, so its class must
 * match type.
 */
package com.zenreno.smart.react;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule;
import com.zenreno.smart.sdk.DeviceListenerAdapter;

public final class DeviceEventListener extends DeviceListenerAdapter {
    // type == 0: RRDeviceModule, otherwise RROmniDeviceTurboModule
    public final int type;
    public final ReactContextBaseJavaModule module;

    public DeviceEventListener(ReactContextBaseJavaModule module, int type) {
        this.type = type;
        this.module = module;
    }

    private void ignoreStatusChange(String deviceId, boolean isOnline) {
    }

    private void ignoreDevInfoUpdate(String deviceId) {
    }

    @Override
    public final void onDpsReceived(String deviceId, JSONObject dpsJson, String str) {
        switch (type) {
            case 0:
                ((RRDeviceModule) this.module).notifyDps(deviceId, dpsJson);
                return;
            default:
                ((RROmniDeviceTurboModule) this.module).notifyDps(deviceId, dpsJson);
                return;
        }
    }

    @Override
    public void onDpsPbReceived(String deviceId, MessageProto.RobotToAppMsg status, String str) {
        switch (type) {
            case 0:
                if (status != null) {
                    ((RRDeviceModule) this.module).notifyDpsPb(status);
                }
                return;
            default:
                // For the omni module, protobuf status messages are discarded without logging.
                return;
        }
    }

    @Override
    public final void onDevInfoUpdate(String deviceId) {
        switch (type) {
            case 0:
                break;
            default:
                // Only the device id is logged; no module method is called for info updates.
                CryptoExecutor.logInfo("RROmniDeviceTurboModule", "onDevInfoUpdate [" + deviceId + "]");
                break;
        }
    }

    @Override
    public final void onStatusChanged(String deviceId, boolean isOnline) {
        switch (type) {
            case 0:
                break;
            default:
                // The log line uses the RROmniDeviceTurboModule tag and records both the device id
                // and the online flag.
                CryptoExecutor.logInfo("RROmniDeviceTurboModule", "onStatusChanged [" + deviceId + "][" + isOnline + "]");
                break;
        }
    }
}
