/*
 * Serves as the Paho connect callback for an MQTT client. It is given a start time, the
 * DeviceCache of the connection, a suspended continuation and the manager. It logs and reports how
 * the attempt ended, then resumes the continuation with success or with the exception. The fields
 * time, first, second and third are untyped slots read according to kind; the only constructor
 * shown sets kind to 2, while toString reads the slots differently when kind is 1.
 */
package androidx.camera.core

import android.os.Bundle
import android.os.SystemClock
import androidx.camera.core.impl.utils.AndroidLog
import com.facebook.imagepipeline.request.OooO0O0_2
import com.facebook.internal.OooOO0O_2
import com.zenreno.internal.common.mqtt.MqttConnectionManager
import com.zenreno.sdk.bean.IotUser
import kotlinx.coroutines.CancellableContinuation
import mqtt.dedup.DeviceCache
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import tracking.TrackerHolder

/**
 * 按 kind 区分用途：0 为三个列表加时长，1 为事件（名称、来源、参数、时间戳），2 为 MQTT 连接回调
 */
class o0ooOOo_2 : IMqttActionListener {

    @JvmField
    val kind: Int

    @JvmField
    var time: Long = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(startTime: Long, connectInfo: DeviceCache, callback: CancellableContinuation<Unit>, manager: MqttConnectionManager) {
        kind = 2
        this.time = startTime
        this.first = connectInfo
        this.second = callback
        this.third = manager
    }

    override fun onSuccess(asyncActionToken: IMqttToken) {
        // The duration is meaningful only if the start time came from the same elapsedRealtime
        // clock.
        val duration = SystemClock.elapsedRealtime() - time
        AndroidLog.info(TAG, "MqttAndroidClient连接成功 ${(first as DeviceCache).describe()} duration $duration")
        TrackerHolder.tracker?.reportEvent(
            "RRAppDuration", "RRMQTTConnectionEstablishDuration",
            hashMapOf("duration" to duration.toString()), true
        )
        val callback = second as CancellableContinuation<Unit>
        // A cancelled or already resumed continuation is skipped, since resuming one twice would
        // throw.
        if (callback.isActive) {
            callback.resumeWith(Result.success(Unit))
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        val user: IotUser = (third as MqttConnectionManager).user
        val connectInfo = first as DeviceCache
        AndroidLog.error(TAG, "MqttAndroidClient连接失败", exception)
        val scope = MqttConnectionManager.scope
        val errorMsg = exception.message ?: ""
        // 从异常信息中解析括号内的原因码，如 "(5)"
        val reasonCode = Regex("\\((\\d+)\\)").find(errorMsg)?.groupValues?.get(1)?.toIntOrNull() ?: -1
        // The extra warning only fires on reason 5; the user name, client id and password go
        // through OooO0O0_2.OooO0oO before logging, and only the password length is written as is.
        if (reasonCode == 5) {
            val state = connectInfo.state
            // the credentials of the connection that failed, as the client was given them
            val mqttUserName = connectInfo.userName
            val clientId = connectInfo.clientId
            val password = connectInfo.password
            AndroidLog.warn(
                TAG,
                "auth failed(5) un=${OooO0O0_2.OooO0oO(mqttUserName)} cid=${OooO0O0_2.OooO0oO(clientId)} pL=${password.length} pmask=${OooO0O0_2.OooO0oO(password)}"
            )
        }
        val message = exception.message ?: ""
        // Falls back from the first three message lines to the class's simple name, which is blank
        // for anonymous classes, and then to UnknownError; the result is cut to 100 characters
        // when reported.
        val errorMessage = if (message.isBlank()) {
            val simpleName = exception.javaClass.simpleName
            if (simpleName.isBlank()) "UnknownError" else simpleName
        } else {
            message.lineSequence().take(3).joinToString("\n")
        }
        TrackerHolder.tracker?.reportEvent(
            "AppError",
            "app_error",
            hashMapOf(
                "module" to "iot",
                "errorType" to "mqtt_connection_failed",
                "errorMessage" to errorMessage.take(100),
                "reasonCode" to reasonCode.toString()
            ),
            true
        )
        val callback = second as CancellableContinuation<Unit>
        if (callback.isActive) {
            // Resuming with the failure makes the suspended connect call throw this same
            // exception.
            callback.resumeWith(Result.failure(exception))
        }
    }

    companion object {
        private const val TAG = "MqttConnectionManager"
    }

    override fun toString(): String {
        return when (kind) {
            1 -> {
                // With kind 1, first is the name, second the origin and third a Bundle; a null
                // Bundle prints as params=null.
                val origin = second as String?
                val name = first as String?
                val params = (third as Bundle?).toString()
                "origin=$origin,name=$name,params=$params"
            }
            else -> super.toString()
        }
    }
}
