/*
 * Builds a fixed UDP configuration bean from the session and the activation response, then polls
 * the cloud API until the configured device reports online, and publishes the outcome on the
 * shared event flow that activationState exposes. configBean is computed once, when the object is
 * constructed. startUdpLoop runs queryActivationLoopWithTimeout in a child coroutine, and that
 * method picks the composite poll or the single-device poll from activationBean.isComposite. Each
 * poll ends by emitting either an online event or ApEventCompleted. On the single-device path, a
 * bound-device failure emits ApConfigIdleState instead.
 */
package com.zenreno.internal.common.activator

import android.net.Network
import androidx.camera.core.impl.utils.AndroidLog
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.internal.common.bean.APConfigBeanUDPCouple
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.network.api.IotApi2
import com.zenreno.sdk.bean.ActivationTokenBean
import com.zenreno.sdk.bean.ActivationTokenSimpleBean
import com.zenreno.sdk.bean.ActivationTokensRequestBean
import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.sdk.bean.DeviceComposite2
import com.zenreno.sdk.util.NCDeviceBoundException
import com.zenreno.sdk.util.NCRetryException
import com.zenreno.sdk.util.retryUntil
import com.zenreno.sdk.util.retryUntilOrThrow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.iot.log.TimeStampManager

/**
 * 设备 UDP 激活协程协程
 * */
internal class DeviceUdpActivator2(
    internal val params: ApConfigSession,
    private val activationBean: ActivationResponseBean2,
    internal val requestHelper: OooO0O0_2,
    internal val network: Network?,
    private val resultFlow: MutableSharedFlow<ApEvent>,
    private val iotApi: IotApi2
) {

    /** Events of this activator, as the caller collects them. */
    val activationState: kotlinx.coroutines.flow.Flow<ApEvent> get() = resultFlow

    private val TAG = "DeviceUdpActivator2"

    // 配网参数已经固定了，只需要初始化一次
    internal val configBean: APConfigBeanUDPCouple = run {
        // These non-null assertions run during construction, so password, model and ssid must
        // already be set on the session before the activator is created.
        val password = params.password!!
        val model = params.model!!
        val ssid = params.ssid!!
        // bssid and region may be null here; they are forced non-null only on the non-composite
        // branch below.
        val bssid = params.bssid
        val region = params.region
        // 组装actions info data参数
        val actionInfo = if (!activationBean.isComposite) {
            val response = activationBean.response!!
            // With carry info the token r gets an "F" suffix, so an r of "abc" is sent as "abcF".
            val r = if (params.useCarryInfo) {
                response.r + "F"
            } else {
                response.r
            }
            ActivationTokenBean(response.s, response.t, r, bssid!!, region!!)
        } else {
            // Composite activations carry their tokens in actionInfos instead of this single bean.
            null
        }
        val actionInfos = mutableListOf<ActivationTokenSimpleBean>()
        if (activationBean.isComposite) {
            // If responses is null, actionInfos stays empty.
            activationBean.responses?.map { response ->
                val r = response.r
                val s = response.s
                val t = response.t
                ActivationTokenSimpleBean(s, t, r)
            }?.let {
                actionInfos.addAll(it)
            }
        }
        // The timestamp is read once, at construction, not when the bean is sent.
        val token = TimeStampManager.getInstance().currentTimeStamp
        APConfigBeanUDPCouple(password, model, ssid, actionInfo, actionInfos, bssid, region, token)
    }

    /**
     * 等待设备上线
     * 根据是否为合并的多模对象分别进行轮询；
     * 如果轮询到设备上线，
     * 就通过 resultFlow 通知结果。
     * 只有单品的轮询失败会被捕获并转为事件。
     */
    suspend fun queryActivationLoopWithTimeout() {
        // The composite path has no try/catch, so its failures propagate to startUdpLoop instead
        // of becoming events.
        if (this.activationBean.isComposite) { // 合并的多模
            queryCompositeDeviceActivationLoop()
            return
        }
        try {
            querySimpleDeviceActivationLoop()
        } catch (e: Throwable) {
            AndroidLog.error(TAG, "query activation loop failed", e)
            // A device bound elsewhere resets the flow to idle; any other failure just ends it.
            if (e is NCDeviceBoundException) {
                this.resultFlow.emit(ApConfigIdleState.INSTANCE)
            } else {
                this.resultFlow.emit(ApEventCompleted.instance)
            }
        }
    }

    /**
     * 查询合并态的激活
     */
    private suspend fun queryCompositeDeviceActivationLoop() {
        val actionInfo = ActivationTokensRequestBean()
        actionInfo.l = this.configBean.tokens
        // lastSendTime is passed in milliseconds as the first duration, with 3 seconds as the
        // second; the predicate accepts a result only when its first device is online.
        val resultBean = retryUntil(
            this.params.lastSendTime.milliseconds,
            3.seconds,
            { iotApi.getNewDeviceComposite(actionInfo).result },
            { it?.devices?.firstOrNull()?.isOnline == true }
        ) as DeviceComposite2?
        if (resultBean != null && (
                resultBean.devices.size > 0 && resultBean.devices[0].isOnline
                )
        ) {
            AndroidLog.info(TAG, "composite nc success bean: $resultBean")
            // The online check is repeated here, so a null or offline result falls through to
            // ApEventCompleted.
            this.resultFlow.emit(ApCompositeDeviceOnline(resultBean))
        } else {
            AndroidLog.info(
                TAG,
                "wait composite device online " +
                    "fail after ${this.params.lastSendTime}, bean: $resultBean"
            )
            this.resultFlow.emit(ApEventCompleted.instance)
        }
    }

    /**
     * 查询非合并态的激活
     */
    private suspend fun querySimpleDeviceActivationLoop() {
        // 简单格式
        val response = this.activationBean.response!!
        // A failure is retried, except NCDeviceBoundException, which the caller maps to
        // ApConfigIdleState.
        val resultBean = retryUntilOrThrow(
            this.params.lastSendTime.milliseconds,
            3.seconds,
            { iotApi.getNewAddDevice(response.s, response.t).result },
            { it?.isOnline == true },
            { e -> if (e is NCDeviceBoundException) throw e else throw NCRetryException() }
        ) as DeviceBean2?
        if (resultBean != null && resultBean.isOnline) {
            AndroidLog.info(TAG, "nc success bean: $resultBean")
            this.resultFlow.emit(ApSimpleDeviceOnline(resultBean))
        } else {
            AndroidLog.info(
                TAG,
                "wait device online fail after ${params.lastSendTime}, bean: $resultBean"
            )
            this.resultFlow.emit(ApEventCompleted.instance)
        }
    }

    /**
     * 开始 UDP 配置设备的流程
     */
    suspend fun startUdpLoop(): Result<Unit> = coroutineScope {
        // coroutineScope returns only after the launched poll finishes, and a failure inside that
        // child is rethrown by the scope rather than captured by runCatching.
        runCatching {
            launch {
                queryActivationLoopWithTimeout()
            }
            Unit
        }
    }
}
