/*
 * Required arguments are checked before the delegate is reached. A missing timer id, agreement
 * type, name or dps rejects the promise with E_INVALID_ARGS, and a missing getBlobData argument
 * answers its callback with false. Timer loops, time and params become empty strings when absent,
 * while other nullable values go to the delegate unchanged. The strategy calls pass params both as
 * text and as the structure itself to the module's routing. The final functions close Bluetooth
 * sessions or call a device over its session from an IO context.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcManagerBase
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

// The bridge calls of RROmniDeviceTurboModule once its activity check has passed: each one hands
// its arguments to the module's delegate (or to the module's strategy routing). A call whose
// promise or callback is null has nobody to answer and is dropped.

private fun rejectMissing(promise: Promise, what: String) {
    // The message names the missing argument, such as "timerId is null", and every one of these
    // checks uses the same code.
    promise.reject("E_INVALID_ARGS", "$what is null")
}

/**
 * This is the callback counterpart of rejectMissing, for calls that answer through a Callback.
 */
private fun failCallback(callback: Callback) {
    // The callback receives two arguments: false, then a map whose error entry is the text "null".
    callback.invoke(false, Arguments.createMap().apply { putString("error", "null") })
}

/**
 * Unlike most of these calls, this one is an extension on the module; it has no required argument
 * beyond the promise.
 */
internal fun RROmniDeviceTurboModule.addRRIotTimerAction(
    duid: String, loops: String?, time: String?, params: String?, promise: Promise?,
) {
    // With no promise, nothing could report the result, so the timer is not added at all.
    promise ?: return
    delegate.addRRIotTimer(duid, loops.orEmpty(), time.orEmpty(), params.orEmpty(), promise)
}

internal fun updateRRIotTimerLambda(
    module: RROmniDeviceTurboModule, duid: String, timerId: String?, loops: String?, time: String?,
    params: String?, promise: Promise?,
) {
    promise ?: return
    // Returning the rejectMissing call ends the function right after the rejection, so the
    // delegate is never reached without a timer id.
    if (timerId == null) return rejectMissing(promise, "timerId")
    module.delegate.updateRRIotTimer(duid, timerId, loops.orEmpty(), time.orEmpty(), params.orEmpty(), promise)
}

internal fun updateRRIotTimerStatusLambda(
    module: RROmniDeviceTurboModule, duid: String, timerId: String?, status: Double, promise: Promise?,
) {
    promise ?: return
    if (timerId == null) return rejectMissing(promise, "timerId")
    // status is forwarded as the Double JS sends, such as 1.0, without conversion.
    module.delegate.updateRRIotTimerStatus(duid, timerId, status, promise)
}

internal fun removeRRIotTimerLambda(module: RROmniDeviceTurboModule, duid: String, timerId: String?, promise: Promise?) {
    promise ?: return
    if (timerId == null) return rejectMissing(promise, "timerId")
    module.delegate.removeRRIotTimer(duid, timerId, promise)
}

internal fun runGetRRIotTimers(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    // let calls the delegate only when a promise exists; nothing else needs checking here.
    promise?.let { module.delegate.getRRIotTimers(duid, it) }
}

internal fun revokeAllUserAgreementsDeleteDeviceLambda(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.revokeAllUserAgreementsDeleteDevice(duid, it) }
}

internal fun revokeUserAgreementLambda(
    module: RROmniDeviceTurboModule, duid: String, agreementType: String?, promise: Promise?,
) {
    promise ?: return
    if (agreementType == null) return rejectMissing(promise, "agreementType")
    module.delegate.revokeUserAgreement(duid, agreementType, promise)
}

/**
 * The parameter order here differs from the neighbouring calls: promise, name, module, duid.
 */
internal fun updateDeviceNameLambda(promise: Promise?, newName: String?, module: RROmniDeviceTurboModule, duid: String) {
    promise ?: return
    // A missing name is reported as "name is null".
    if (newName == null) return rejectMissing(promise, "name")
    module.delegate.updateDeviceName(duid, newName, promise)
}

internal fun publishDpsLambda(module: RROmniDeviceTurboModule, duid: String, dps: ReadableMap?, promise: Promise?) {
    promise ?: return
    if (dps == null) return rejectMissing(promise, "dps")
    module.delegate.publishDps(duid, dps, promise)
}

internal fun runLoadDps(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.loadDps(duid, it) }
}

internal fun runNcNewadd(module: RROmniDeviceTurboModule, first: String?, second: String?, promise: Promise?) {
    // first and second reach the delegate even when they are null; only the promise is required.
    promise?.let { module.delegate.ncNewadd(first, second, it) }
}

internal fun runNcPrepare(
    module: RROmniDeviceTurboModule, hid: Double?, tzid: String?, lon: Double?, lat: Double?, promise: Promise?,
) {
    // hid, lon and lat stay nullable Doubles, so an absent home id or location reaches the
    // delegate as null, not 0.
    promise?.let { module.delegate.ncPrepare(hid, tzid, lon, lat, it) }
}

internal fun deleteDeviceImpl(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.deleteDevice(duid, it) }
}

internal fun getDeviceOnlineStatusImpl(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.getDeviceOnlineStatus(duid, it) }
}

internal fun runGetFirmwareInfo(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.getFirmwareInfo(duid, it) }
}

internal fun runGetFirmwareUpdateState(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.getFirmwareUpdateState(duid, it) }
}

internal fun getCreateTimeImpl(module: RROmniDeviceTurboModule, deviceId: String, promise: Promise?) {
    promise?.let { module.delegate.getCreateTime(deviceId, it) }
}

internal fun getAssociatedDevicesImpl(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.getAssociatedDevices(duid, it) }
}

internal fun getDeviceDetailRemoteImpl(module: RROmniDeviceTurboModule, deviceId: String, promise: Promise?) {
    promise?.let { module.delegate.getDeviceDetailRemote(deviceId, it) }
}

internal fun getDeviceDetailLocalImpl(module: RROmniDeviceTurboModule, deviceId: String, promise: Promise?) {
    promise?.let { module.delegate.getDeviceDetailLocal(deviceId, it) }
}

internal fun getDevicePicturesImpl(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.getDevicePictures(duid, it) }
}

internal fun fetchLatestAgreementInfoImpl(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.fetchLatestAgreementInfo(duid, it) }
}

internal fun getAgreedAgreementsImpl(module: RROmniDeviceTurboModule, duid: String, promise: Promise?) {
    promise?.let { module.delegate.getAgreedAgreements(duid, it) }
}

internal fun getBlobDataImpl(
    module: RROmniDeviceTurboModule, pluginName: String?, deviceId: String?, method: String?,
    params: ReadableMap?, callback: Callback?,
) {
    callback ?: return
    // pluginName, deviceId, method and params must all be present; any one null answers the
    // callback with failure and skips the delegate.
    if (pluginName == null || deviceId == null || method == null || params == null) return failCallback(callback)
    module.delegate.getBlobData(pluginName, deviceId, method, params, callback)
}

internal fun callMethodWithArrayImpl(
    module: RROmniDeviceTurboModule, pluginName: String, deviceId: String, method: String,
    params: ReadableArray?, callback: Callback?,
) {
    // A null params is handed to the delegate as is.
    callback?.let { module.delegate.callMethodWithArray(pluginName, deviceId, method, params, it) }
}

internal fun callMethodWithMapImpl(
    module: RROmniDeviceTurboModule, pluginName: String, deviceId: String, method: String,
    params: ReadableMap?, callback: Callback?,
) {
    callback?.let { module.delegate.callMethodWithMap(pluginName, deviceId, method, params, it) }
}

internal fun callMethodPbImpl(
    module: RROmniDeviceTurboModule, pluginName: String, deviceId: String, base64: String, callback: Callback?,
) {
    callback?.let { module.delegate.callMethodPb(pluginName, deviceId, base64, it) }
}

internal fun callMethodArrayWithStrategyImpl(
    strategy: String, module: RROmniDeviceTurboModule, duid: String, method: String, pluginName: String,
    params: ReadableArray, callback: Callback?,
) {
    // Routing receives params twice, as its toString text and as the array, and receives the
    // callback even when it is null.
    module.routeCallMethodArray(strategy, duid, method, params.toString(), params, callback)
}

internal fun callMethodMapWithStrategyImpl(
    strategy: String, module: RROmniDeviceTurboModule, duid: String, method: String, pluginName: String,
    params: ReadableMap, callback: Callback?,
) {
    module.routeCallMethodMap(strategy, duid, method, params.toString(), params, callback)
}

internal fun callMethodPbWithStrategyImpl(
    strategy: String, module: RROmniDeviceTurboModule, duid: String, methodBase64: String, protocol: String,
    callback: Callback?,
) {
    // The base64 method and protocol go to routing unchecked, and a null callback is passed along
    // too.
    module.routeCallMethodPb(strategy, duid, methodBase64, protocol, callback)
}

/** IO half of invalidate: the module is gone, so every Bluetooth session it opened is closed. */
internal suspend fun RROmniDeviceTurboModule.invalidateOnIo() {
    omniBlueManager.clearAll()
}

/** IO half of onHostDestroy: the host screen is gone, so its Bluetooth sessions are closed. */
internal suspend fun RROmniDeviceTurboModule.onHostDestroyOnIo() {
    // This does the same step as invalidateOnIo, so either teardown path on its own clears the
    // sessions.
    omniBlueManager.clearAll()
}

/** Sends an array-parameter call to the device over its Bluetooth session (IO context). */
internal suspend fun blueCallMethodDpsInnerIo(
    module: RROmniDeviceTurboModule, duid: String, method: String, params: ReadableArray?, callback: Callback,
) {
    // runCatching turns any failure, including a missing session, into an error callback instead
    // of a throw out of the coroutine.
    runCatching {
        val manager = module.omniBlueManager
        // The device connects on demand, so the first call to a disconnected device runs
        // autoConnect before the session lookup.
        if (!manager.isConnected(duid)) manager.autoConnect(duid)
        // error throws an IllegalStateException, and its message is what the error callback
        // receives.
        val client = manager.getSession(duid)?.client ?: error("Bluetooth session not initialized for $duid")
        // A null params sends an empty array.
        client.callArray(method, params ?: JavaOnlyArray(), callback)
    }.onFailure { RpcManagerBase.invokeErrorCallback(it.message ?: "Exception", callback) }
}
