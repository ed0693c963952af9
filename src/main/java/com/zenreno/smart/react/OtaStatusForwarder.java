/*
 * Routes OTA progress, raw-data and status callbacks from the SDK to one of three React modules
 * chosen by kind. Each handler that acts first drops events with a missing device id and events
 * for a device the target is not tracking. The firmware module compares against its host
 * RNActivity's device, the profile module against mLastOtaDid, and the omni module against
 * monitoredDeviceIds. Progress above 100 is reported as DOWNLOADED, otherwise as DOWNLOADING.
 * Status events turn a null status into FAILED and send progress "0". Raw JSON is acted on only by
 * the firmware module.
 */
package com.zenreno.smart.react;

import android.app.Activity;

import app.logging.Logger2;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.zenreno.sdk.api.IOtaStatusReceiver;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.refactor.ui.plugins.modules.RRProfilePlusTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule;

import java.util.concurrent.ExecutorService;

import kotlin.text.StringsKt;

/**
 * Receives OTA progress and status events and forwards them to the React Native module
 * selected by {@code kind}: 0 for RRDeviceFirmwareModule, 1 for RRProfilePlusTurboModule,
 * any other value for RROmniDeviceTurboModule.
 */
public final class OtaStatusForwarder implements IOtaStatusReceiver {

    public final ReactContextBaseJavaModule module;

    /**
     * module is cast to the type this value selects in every handler, so a mismatched pair throws
     * ClassCastException on the first event.
     */
    public final int kind;

    public OtaStatusForwarder(ReactContextBaseJavaModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    private void logDeviceJson(String duid, JSONObject data)  {

    }

    private void logStatusEvent(String s, String duid, String data)  {
    }

    @Override
    public void onProgress(String duid, String percent) {
        switch (this.kind) {
            case 0:
                // RRDeviceFirmwareModule
                RRDeviceFirmwareModule fw = (RRDeviceFirmwareModule) this.module;
                // A null or empty id or percent ends here, before any parsing.
                if (duid == null || duid.length() == 0 || percent == null || percent.length() == 0) {
                    return;
                }
                RNActivity rnActivity = null;
                // Progress is forwarded only while the firmware module's host activity is an
                // RNActivity showing the same device id.
                Activity ca = fw.getHostActivity();
                if (ca instanceof RNActivity) {
                    rnActivity = (RNActivity) ca;
                }
                if (rnActivity == null) {
                    return;
                }
                if (!duid.equals(rnActivity.device.getDuid())) {
                    return;
                }
                // Integer.parseInt throws NumberFormatException for non-integer text such as
                // "45.5"; unlike the other kinds, this branch has no fallback to 0.
                fw.notifyProgress(Integer.parseInt(percent));
                return;
            case 1:
                // RRProfilePlusTurboModule
                Logger2.info("RRProfilePlusTurboModule",
                        androidx.camera.camera2.internal.OooOO0O_2.OooOOO("onProgress: duid[", duid, "] progress[",
                        percent, "]"));

                RRProfilePlusTurboModule profileModule = (RRProfilePlusTurboModule) this.module;
                String lastOtaDid = profileModule.mLastOtaDid;
                // When no OTA is recorded in mLastOtaDid, no progress is emitted for any device.
                if (lastOtaDid == null || lastOtaDid.length() == 0 || duid == null || duid.length() == 0) {
                    return;
                }
                if (!duid.equals(profileModule.mLastOtaDid)) {
                    return;
                }
                // A null or non-numeric percent becomes 0 through toIntOrNull; for example, "abc"
                // emits DOWNLOADING with "0".
                Object percentValue = percent != null ? StringsKt.toIntOrNull(percent) : null;
                int percentNum = percentValue != null ? ((Integer) percentValue).intValue() : 0;

                // Values up to and including 100 count as downloading, and so do negative values;
                // for example, 100 gives DOWNLOADING and 101 gives DOWNLOADED.
                if (percentNum <= 100) {
                    profileModule.emitOtaStatus(duid, "DOWNLOADING", "", String.valueOf(percentNum));
                } else {
                    profileModule.emitOtaStatus(duid, "DOWNLOADED", "", String.valueOf(percentNum));
                }
                return;
            default:
                // RROmniDeviceTurboModule
                ExecutorService service = CryptoExecutor.executor;
                CryptoExecutor.log("RROmniDeviceTurboModule",
                        androidx.camera.camera2.internal.OooOO0O_2.OooOOO("onProgress [", duid, "][", percent, "]"));

                RROmniDeviceTurboModule omniModule = (RROmniDeviceTurboModule) this.module;
                if (duid == null || duid.length() == 0) {
                    return;
                }
                // Only devices the omni module has put into monitoredDeviceIds get OTA updates.
                if (!omniModule.monitoredDeviceIds.contains(duid)) {
                    return;
                }
                // Same parsing and 100 threshold as the profile branch, reported through
                // notifyOtaStatus instead.
                Object percentValue2 = percent != null ? StringsKt.toIntOrNull(percent) : null;
                int percentNum2 = percentValue2 != null ? ((Integer) percentValue2).intValue() : 0;

                if (percentNum2 <= 100) {
                    omniModule.notifyOtaStatus(duid, "DOWNLOADING", "", String.valueOf(percentNum2));
                } else {
                    omniModule.notifyOtaStatus(duid, "DOWNLOADED", "", String.valueOf(percentNum2));
                }
        }
    }

    @Override
    public void onReceivedRaw(String duid, JSONObject data) {
        switch (this.kind) {
            case 0:
                // RRDeviceFirmwareModule
                RRDeviceFirmwareModule fw = (RRDeviceFirmwareModule) this.module;
                // The raw JSON is logged before validation, so dropped events still appear in the
                // debug log; a null object logs "null".
                Logger2.debug("RRDeviceFirmwareModule", String.valueOf(data != null ? data.toJSONString() : null));

                // A null or empty JSON object is dropped, as is an event without a device id.
                if (duid == null || duid.length() == 0 || data == null || data.isEmpty()) {
                    return;
                }
                RNActivity rnActivity2 = null;
                Activity ca2 = fw.getHostActivity();
                if (ca2 instanceof RNActivity) {
                    rnActivity2 = (RNActivity) ca2;
                }
                if (rnActivity2 == null) {
                    return;
                }
                if (!duid.equals(rnActivity2.device.getDuid())) {
                    return;
                }
                // Hands the whole JSON object to the firmware module unchanged once the device
                // check passes.
                fw.notifyStatus(data);
                return;
            case 1:
                // RRProfilePlusTurboModule
                Logger2.info("RRProfilePlusTurboModule", "onReceivedRaw: duid[" + duid + "] data[" + data + "]");
                // The profile module only logs raw data; nothing is emitted to JS.
                return;
            default:
                return;
        }
    }

    @Override
    public void onStatus(String duid, String status, String msg) {
        switch (this.kind) {
            case 0:
                // The firmware module ignores status events; its status arrives through
                // onReceivedRaw.
                return;
            case 1:
                // RRProfilePlusTurboModule
                Logger2.info("RRProfilePlusTurboModule",
                        androidx.camera.camera2.internal.OooOO0O_2.OooOo("onStatus: duid[", duid, "] status[", status,
                        "] errMsg[").append(msg).append("]").toString());

                RRProfilePlusTurboModule profileModule = (RRProfilePlusTurboModule) this.module;
                String lastOtaDid = profileModule.mLastOtaDid;
                if (lastOtaDid == null || lastOtaDid.length() == 0 || duid == null || duid.length() == 0) {
                    return;
                }
                if (!duid.equals(profileModule.mLastOtaDid)) {
                    return;
                }
                // A null status is sent as FAILED and a null message as empty text, and the
                // progress field is always "0"; for example, status null with msg null emits
                // (duid, FAILED, "", "0").
                String eventName = status != null ? status : "FAILED";
                String extraJson = msg != null ? msg : "";
                String eventJson = "0";
                profileModule.emitOtaStatus(duid, eventName, extraJson, eventJson);
                return;
            default:
                // RROmniDeviceTurboModule
                ExecutorService service = CryptoExecutor.executor;
                CryptoExecutor.log("RROmniDeviceTurboModule",
                        androidx.camera.camera2.internal.OooOO0O_2.OooOo("onStatus [", duid, "][", status, "][")
                        .append(msg).append("]").toString());

                RROmniDeviceTurboModule omniModule = (RROmniDeviceTurboModule) this.module;
                if (duid == null || duid.length() == 0) {
                    return;
                }
                // Status events for devices outside monitoredDeviceIds are dropped, matching the
                // progress filter.
                if (!omniModule.monitoredDeviceIds.contains(duid)) {
                    return;
                }
                // Same defaults as the profile branch, sent through notifyOtaStatus.
                String eventName2 = status != null ? status : "FAILED";
                String extraJson2 = msg != null ? msg : "";
                String eventJson2 = "0";
                omniModule.notifyOtaStatus(duid, eventName2, extraJson2, eventJson2);
        }
    }
}
