/*
 * Passes OTA progress, status and raw callbacks on to module, casting it per call by kind. Each
 * callback first checks that the device id is the one its target tracks: the device of the current
 * RNActivity for kind 0, mLastOtaDid for kind 1, and otherwise any id in monitoredDeviceIds. Kind
 * 1 and the other kinds turn progress into DOWNLOADING or DOWNLOADED events, while kind 0 takes
 * numeric progress and raw JSON status.
 */
package com.zenreno.smart.react

import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.zenreno.sdk.api.IOtaStatusReceiver
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLogger
import com.zenreno.smart.refactor.ui.plugins.modules.RRProfilePlusTurboModule
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule
import logging.AppLogger

// kind：0 固件模块，1 ProfilePlus 模块，其它为 Omni 设备模块
class OtaStatusForwarder(val module: ReactContextBaseJavaModule, val kind: Int) : IOtaStatusReceiver {

    private fun onRawIgnored(deviceId: String?, data: JSONObject?) {}

    private fun onStatusIgnored(deviceId: String?, status: String?, errMsg: String?) {}

    override fun onProgress(duid: String?, progress: String?) {
        when (kind) {
            0 -> {
                // Both values must be non-empty. Progress is parsed with toInt(), so non-numeric
                // text throws NumberFormatException instead of defaulting to 0 as in the other
                // branches.
                if (!duid.isNullOrEmpty() && !progress.isNullOrEmpty()) {
                    val target = module as RRDeviceFirmwareModule
                    // If the current activity is missing or is not an RNActivity, the safe cast
                    // gives null and the event is dropped.
                    val activity = target.currentActivity as? RNActivity
                    if (activity != null && duid == activity.device!!.deviceId) {
                        target.notifyProgress(progress.toInt())
                    }
                }
            }
            1 -> {
                AppLogger.i(
                    "RRProfilePlusTurboModule",
                    "onProgress: duid[$duid] progress[$progress]"
                )
                val target = module as RRProfilePlusTurboModule
                // With no recorded mLastOtaDid, nothing is emitted.
                val lastDid = target.mLastOtaDid ?: return
                if (lastDid.isNotEmpty() && !duid.isNullOrEmpty() && duid == lastDid) {
                    // Null or unparsable progress counts as 0. A value of 100 or less is reported
                    // as DOWNLOADING and anything above it as DOWNLOADED, so "100" stays
                    // DOWNLOADING while "101" becomes DOWNLOADED.
                    val progressNum = progress?.toIntOrNull() ?: 0
                    if (progressNum <= 100) {
                        target.emitOtaStatus(duid, "DOWNLOADING", "", progressNum.toString())
                    } else {
                        target.emitOtaStatus(duid, "DOWNLOADED", "", progressNum.toString())
                    }
                }
            }
            else -> {
                PluginLogger.log(
                    "RROmniDeviceTurboModule",
                    "onProgress [$duid][$progress]"
                )
                // The log line is written before this check, so empty ids are still logged.
                if (duid.isNullOrEmpty()) return@onProgress
                val target = module as RROmniDeviceTurboModule
                if (duid in target.monitoredDeviceIds) {
                    val progressNum = progress?.toIntOrNull() ?: 0
                    if (progressNum <= 100) {
                        target.notifyOtaStatus(duid, "DOWNLOADING", "", progressNum.toString())
                    } else {
                        target.notifyOtaStatus(duid, "DOWNLOADED", "", progressNum.toString())
                    }
                }
            }
        }
    }

    override fun onStatus(
        deviceId: String?,
        status: String?,
        errMsg: String?
    ) {
        when (kind) {
            // Kind 0 ignores status callbacks and receives status through onReceivedRaw instead.
            0 -> {}
            1 -> {
                AppLogger.i(
                    "RRProfilePlusTurboModule",
                    "onStatus: duid[$deviceId] status[$status] errMsg[$errMsg]"
                )
                val target = module as RRProfilePlusTurboModule
                val lastDid = target.mLastOtaDid ?: return
                if (lastDid.isNotEmpty() && !deviceId.isNullOrEmpty() && deviceId == lastDid) {
                    // A null status is reported as FAILED and a null errMsg as an empty string,
                    // and progress is always sent as "0".
                    target.emitOtaStatus(deviceId, status ?: "FAILED", errMsg ?: "", "0")
                }
            }
            else -> {
                PluginLogger.log(
                    "RROmniDeviceTurboModule",
                    "onStatus [$deviceId][$status][$errMsg]"
                )
                if (deviceId.isNullOrEmpty()) return@onStatus
                val target = module as RROmniDeviceTurboModule
                if (deviceId in target.monitoredDeviceIds) {
                    target.notifyOtaStatus(deviceId, status ?: "FAILED", errMsg ?: "", "0")
                }
            }
        }
    }

    override fun onReceivedRaw(deviceId: String?, data: JSONObject?) {
        when (kind) {
            0 -> {
                // When data is null this logs the text null, because toString() is applied to the
                // nullable result.
                AppLogger.d("RRDeviceFirmwareModule", data?.toJSONString().toString())
                if (!deviceId.isNullOrEmpty() && data != null && !data.isEmpty()) {
                    val target = module as RRDeviceFirmwareModule
                    val activity = target.currentActivity as? RNActivity
                    if (activity != null && deviceId == activity.device!!.deviceId) {
                        target.notifyStatus(data)
                    }
                }
            }
            // Kind 1 only logs raw data, and the remaining kinds ignore it.
            1 -> AppLogger.i(
                "RRProfilePlusTurboModule",
                "onReceivedRaw: duid[$deviceId] data[$data]"
            )
        }
    }
}
