/*
 * Exposes the SDK's cloud timer API for one device as suspending calls that return a Result.
 * Public entry points check their arguments, then run a block inside a TimerContext built from the
 * device looked up for the given iotId, on the inherited dispatcher. Each write waits for its SDK
 * callback through awaitTimerWrite. runWithTimerContext catches any exception as a failed Result,
 * and runTimerBoolean turns that failure into success(false). A status change first reads the
 * timer list, then writes the changed bean back.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTimerCronConverter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger2
import errors.ArgumentErrors

/**
 * 设备的定时能力：
 * - 获取、添加、更新、删除定时任务
 */
class DeviceTimerService(
    homeRepository: HomeRepositoryV2,
    deviceRepo: DeviceRepository,
    scope: CoroutineDispatcher
) : DeviceBaseService(homeRepository, deviceRepo, scope) {

    /**
     * 获取定时信息
     */
    suspend fun getDeviceTimers(iotId: String): List<TimerBean> = awaitCallbackResult {
        // When the SDK returns no list, or an error made the callback report null, the result
        // falls back to an empty list.
        deviceActionByIot { timerHandler.getTimer(iotId, it) }
    } ?: emptyList()

    /**
     * 构建定时任务信息
     *
     * @param loops 重复类型："0000000" 表示不重复
     * @param time 触发时刻
     * @param params 定时任务参数，必须是 JSON 对象
     * @param date 日期，与 time、loops 一起生成 cron
     */
    private fun buildTimerBean(
        timerId: String, loops: String?,
        time: String?, params: String?,
        date: String?
    ): TimerBean? {
        val trimmedLoops = loops?.trim()
        // A value made only of whitespace trims to an empty string and is rejected here, just like
        // null.
        if (trimmedLoops.isNullOrEmpty()) {
            Logger2.warn("loops is null")
            return null
        }
        val trimmedTime = time?.trim()
        if (trimmedTime.isNullOrEmpty()) {
            Logger2.warn("time is null")
            return null
        }

        // Params are checked for blankness but are not trimmed; JSON parsing tolerates surrounding
        // whitespace.
        if (params.isNullOrBlank()) {
            Logger2.warn("params is null")
            return null
        }

        // If parsing fails, the error is reported and the method returns null. Text that parses
        // but is not an object, such as "[1]", becomes null through the safe cast and is rejected
        // below.
        val paramJson = runCatching { JSON.parse(params) }
            .onFailure {
                ArgumentErrors.raise("params parse failed", it)
                return null
            }
            .getOrNull() as? JSONObject

        if (paramJson == null) {
            Logger2.warn("params must be a json object")
            return null
        }

        return TimerBean().apply {
            this.setId(timerId)
            this.setEnabled(true)
            // Only the exact string "0000000" means a one-off timer; any other pattern, for
            // example "0100000", marks the timer as repeated.
            this.setRepeated(trimmedLoops != "0000000")
            // Both callers pass the device's timeZone into the date parameter.
            this.setCron(OmniTimerCronConverter.buildCron(trimmedTime, trimmedLoops, date))
            this.setParam(paramJson)
        }

    }

    /**
     * If buildTimerBean returns null, addTimer throws on requireNotNull. That exception is caught
     * and reported as success(false).
     */
    suspend fun addRRIotTimer(
        iotId: String,
        loops: String?,
        time: String?,
        params: String?
    ): Result<Any?> = runTimerBoolean(iotId) {
        // A new timer is built with an empty id, and no date is passed to the cron builder.
        // The cron builder takes the device's time zone as its third argument (as PluginSDKModule.addOrSetTimer passes it).
        addTimer(buildTimerBean("", loops, time, params, device.timeZone))
    }

    suspend fun updateRRIotTimer(iotId: String, timerId: String?, loops: String?, time: String?, params: String?): Result<Any?> {
        // A blank timerId gives a real failure Result, unlike SDK or build errors, which
        // runTimerBoolean reports as success(false).
        if (timerId.isNullOrBlank()) return Result.failure(IllegalArgumentException("timerId is null"))
        return runTimerBoolean(iotId) {
            updateTimer(buildTimerBean(timerId, loops, time, params, device.timeZone))
        }
    }

    suspend fun getRRIotTimers(iotId: String): Result<Any?> = withTimerContext(iotId) {
        // this.iotId is read from the TimerContext, not from the function parameter.
        getDeviceTimers(this.iotId)
    }

    suspend fun updateRRIotTimerStatus(iotId: String, timerId: String?, status: Double): Result<Any?> {
        if (timerId.isNullOrBlank()) return Result.failure(IllegalArgumentException("timerId is null"))
        // Only exactly 0.0 (disable) and 1.0 (enable) are accepted; a value such as 0.5 is refused
        // before any network call.
        if (status != 0.0 && status != 1.0) {
            return Result.failure(IllegalArgumentException("status [$status] invalid"))
        }
        return runTimerBoolean(iotId) {
            updateTimerStatus(timerId, status)
        }
    }

    suspend fun removeRRIotTimer(iotId: String, timerId: String?): Result<Any?> {
        if (timerId.isNullOrBlank()) return Result.failure(IllegalArgumentException("timerId is null"))
        return runTimerBoolean(iotId) {
            removeTimer(timerId)
        }
    }

    /**
     * 执行失败时返回 Result.success(false)
     */
    suspend fun runTimerBoolean(
        iotId: String,
        block: suspend TimerContext.() -> Any?
    ): Result<Any?> {
        // Every exception, whether from the device lookup, validation or the SDK, reaches here as
        // a failure.
        val timerResult = withTimerContext(iotId) { block() }
        if (timerResult.isSuccess) {
            return timerResult
        }
        // The failure's cause is discarded, so callers only see false.
        return Result.success(false)
    }

    suspend fun withTimerContext(
        iotId: String,
        block: suspend TimerContext.() -> Any?
    ): Result<Any?> {
        // The whole block, including the device lookup, runs on workContext.
        return withContext(workContext) {
            runWithTimerContext(iotId, block)
        }
    }

    /**
     * The getter reads dispatcher again on every access instead of storing it.
     */
    private val workContext: CoroutineContext get() = dispatcher

    private val timerHandler = TimerSdk()

    /** The cloud timer API of the SDK, one call per request. */
    private class TimerSdk {
        fun getTimer(iotId: String, callback: (List<TimerBean>?) -> Unit) {
            // A new timer manager instance is requested for every call.
            RRHomeSdk.newTimerManagerInstance().getTimers(iotId, object : IResultDataCallback<ApiReturn<List<TimerBean>>> {
                override fun onSuccess(data: ApiReturn<List<TimerBean>>?) {
                    callback(data?.result)
                }

                // The error is logged and then reported to the caller as a null list.
                override fun onError(code: String?, errorMsg: String?) {
                    Logger2.warn("getTimers $iotId failed [$code] $errorMsg")
                    callback(null)
                }
            })
        }
    }

    /**
     * The action runs immediately on the calling thread, with no device lookup.
     */
    private fun deviceActionByIot(action: () -> Unit) {
        action()
    }

    /** Runs one SDK timer write and fails unless the SDK reports success. */
    private suspend fun awaitTimerWrite(request: (IResultDataCallback<ApiReturn<String>>) -> Unit): Boolean =
        suspendCancellableCoroutine { cont ->
            request(object : IResultDataCallback<ApiReturn<String>> {
                override fun onSuccess(data: ApiReturn<String>?) {
                    // Skips resuming if the coroutine was already cancelled or resumed.
                    if (!cont.isActive) return
                    // Only an explicit success == false counts as failure; a null success flag is
                    // treated as success.
                    if (data != null && data.success != false) cont.resume(true)
                    else cont.resumeWithException(IllegalStateException("timer request failed: $data"))
                }

                override fun onError(code: String?, errorMsg: String?) {
                    if (cont.isActive) cont.resumeWithException(IllegalStateException("[$code] $errorMsg"))
                }
            })
        }

    private suspend fun TimerContext.addTimer(bean: TimerBean?): Boolean {
        // requireNotNull throws an IllegalArgumentException, which the runCatching in
        // runWithTimerContext catches.
        requireNotNull(bean) { "timer params invalid" }
        return awaitTimerWrite { RRHomeSdk.newTimerManagerInstance().addTimer(iotId, bean, it) }
    }

    private suspend fun TimerContext.updateTimer(bean: TimerBean?): Boolean {
        requireNotNull(bean) { "timer params invalid" }
        return awaitTimerWrite { RRHomeSdk.newTimerManagerInstance().updateTimer(iotId, bean, it) }
    }

    private suspend fun TimerContext.removeTimer(timerId: String): Boolean =
        awaitTimerWrite { RRHomeSdk.newTimerManagerInstance().deleteTimer(iotId, timerId, it) }

    private suspend fun TimerContext.updateTimerStatus(timerId: String, status: Double): Boolean {
        // A missing timer raises an IllegalStateException. Because the lookup always fetches the
        // full list, toggling a timer costs two SDK round trips.
        val bean = getDeviceTimers(iotId).find { it.id == timerId } ?: error("timer [$timerId] not found")
        // The fetched bean is sent back unchanged except for its enabled flag, so its cron and
        // params are kept.
        bean.setEnabled(status == 1.0)
        return updateTimer(bean)
    }

    private suspend fun runWithTimerContext(iotId: String, block: suspend TimerContext.() -> Any?): Result<Any?> =
        runCatching {
            // A failed device lookup is also caught by runCatching and never reaches the block.
            val device = getDevice(iotId)
            TimerContext(device).block()
        }
}
