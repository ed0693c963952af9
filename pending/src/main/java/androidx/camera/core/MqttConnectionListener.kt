package androidx.camera.core

import android.os.Bundle
import android.os.SystemClock
import androidx.camera.core.impl.utils.OooO0o_2
import com.facebook.imagepipeline.request.OooO0O0_2
import com.facebook.internal.OooOO0O_2
import com.google.android.gms.measurement.internal.o0Oo0oo_2
import com.zenreno.internal.common.mqtt.MqttConnectionManager
import com.zenreno.sdk.bean.IotUser
import java.util.Collections
import kotlin.sequences.OooOo00_2
import kotlin.sequences.o000oOoO_2
import kotlin.text.o0OoOo0_2
import kotlinx.coroutines.OooOOOO_2
import mqtt.dedup.DeviceCache
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import track.TrackerHolder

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

    /**
     * Kind 0. The lists are read-only views over the builder's lists, not copies, so later changes
     * to those lists still show here.
     */
    constructor(builder: o00oO0o_2) {
        kind = 0
        first = Collections.unmodifiableList(builder.OooO00o)
        second = Collections.unmodifiableList(builder.OooO0O0)
        third = Collections.unmodifiableList(builder.OooO0OO)
        time = builder.OooO0Oo
    }

    constructor() {
        kind = 1
    }

    /**
     * Kind 2. startTime must come from SystemClock.elapsedRealtime(), since onSuccess subtracts it
     * from that clock.
     */
    constructor(startTime: Long, connectInfo: DeviceCache, callback: OooOOOO_2<Unit>, manager: MqttConnectionManager) {
        kind = 2
        this.time = startTime
        this.first = connectInfo
        this.second = callback
        this.third = manager
    }

    override fun onSuccess(asyncActionToken: IMqttToken) {
        // Milliseconds since the connect attempt began, e.g. started at 1000 and succeeded at 1350
        // gives 350.
        val duration = SystemClock.elapsedRealtime() - time
        OooO0o_2.OooOOoo(TAG, "MqttAndroidClient连接成功 ${(first as DeviceCache).describe()} duration $duration")
        TrackerHolder.tracker?.reportEvent(
            "RRAppDuration", "RRMQTTConnectionEstablishDuration",
            hashMapOf("duration" to duration.toString()), true
        )
        val callback = second as OooOOOO_2<Unit>
        if (callback.OooO0O0()) {
            callback.resumeWith(Result.success(Unit))
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        val user: IotUser = (third as MqttConnectionManager).user
        val connectInfo = first as DeviceCache
        OooO0o_2.Oooo0(TAG, "MqttAndroidClient连接失败", exception)
        val scope = MqttConnectionManager.scope
        val errorMsg = exception.message ?: ""
        // 从异常信息中解析括号内的原因码，如 "(5)"
        val reasonCode = Regex("\\((\\d+)\\)").find(errorMsg)?.groupValues?.get(1)?.toIntOrNull() ?: -1
        // Only the first bracketed number counts, so "failed (5) (7)" gives 5. An empty message or
        // no match gives -1.
        if (reasonCode == 5) {
            val state = connectInfo.state
            val mqttUserName = OooOO0O_2.OooOO0o(user)
            val clientId = OooOO0O_2.OooOO0o(user)
            val password = OooOO0O_2.OooOO0O(user)
            OooO0o_2.Oooo00o(
                TAG,
                "auth failed(5) un=${OooO0O0_2.OooO0oO(mqttUserName)} cid=${OooO0O0_2.OooO0oO(clientId)} pL=${password.length} pmask=${OooO0O0_2.OooO0oO(password)}"
            )
        }
        val message = exception.message ?: ""
        // When o0OoOo0_2.Oooooo0 holds for the message, the exception's class name is used
        // instead, then "UnknownError".
        val errorMessage = if (o0OoOo0_2.Oooooo0(message)) {
            val simpleName = exception.javaClass.simpleName
            if (o0OoOo0_2.Oooooo0(simpleName)) "UnknownError" else simpleName
        } else {
            o000oOoO_2.o00000(o000oOoO_2.o00000Oo(OooOo00_2(message, 3)), "\n")
        }
        TrackerHolder.tracker?.reportEvent(
            "AppError",
            "app_error",
            hashMapOf(
                "module" to "iot",
                "errorType" to "mqtt_connection_failed",
                "errorMessage" to o0OoOo0_2.o000000(100, errorMessage),
                "reasonCode" to reasonCode.toString()
            ),
            true
        )
        val callback = second as OooOOOO_2<Unit>
        if (callback.OooO0O0()) {
            callback.OooOOOO(exception)
        }
    }

    companion object {
        private const val TAG = "MqttConnectionManager"

        /**
         * Builds a kind 1 holder. first is the name, second the origin, third the params and time
         * the timestamp.
         */
        @JvmStatic
        fun fromEvent(event: o0Oo0oo_2): o0ooOOo_2 {
            val name = event.Ooooooo
            val origin = event.ooOO
            val params: Bundle = event.o0OoOo0.OooO0oO()
            val timestamp = event.o00O0O
            return o0ooOOo_2().apply {
                this.first = name
                this.second = origin
                this.third = params
                this.time = timestamp
            }
        }
    }

    /**
     * The constructor takes name, params, origin and time in that order, not field order. The
     * params go in as a new Bundle copied from third.
     */
    fun toEvent(): o0Oo0oo_2 {
        return o0Oo0oo_2(
            first as String?,
            com.google.android.gms.measurement.internal.o00oO0o_2(Bundle(third as Bundle?)),
            second as String?,
            time
        )
    }

    /**
     * Only kind 1 has its own form. Other kinds use Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val origin = second as String?
                val name = first as String?
                val params = (third as Bundle?).toString()
                "origin=$origin,name=$name,params=$params"
            }
            else -> super.toString()
        }
    }
}
