// Stand-in for info.mqtt.android.service.MqttAndroidClient (Paho Android Service, not served by Maven
// Central): the same calls, run on Paho's MqttAsyncClient in-process instead of through MqttService.
package info.mqtt.android.service

import android.content.Context
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClientPersistence
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * Passes each call straight to one Paho MqttAsyncClient in this process, keeping messages in
 * memory when no persistence is given. The context is only stored here and no service is bound,
 * unlike the library's client, which works through its MqttService.
 */
class MqttAndroidClient @JvmOverloads constructor(
    val context: Context,
    val serverURI: String,
    val clientId: String,
    persistence: MqttClientPersistence? = null,
) {
    private val client = MqttAsyncClient(serverURI, clientId, persistence ?: MemoryPersistence())
    private var traceHandler: MqttTraceHandler? = null
    private var traceEnabled = false

    fun setCallback(callback: MqttCallback?) {
        client.setCallback(callback)
    }

    fun setTraceCallback(handler: MqttTraceHandler?) {
        traceHandler = handler
    }

    fun setTraceEnabled(enabled: Boolean) {
        traceEnabled = enabled
    }

    fun isConnected(): Boolean = client.isConnected

    fun connect(options: MqttConnectOptions, userContext: Any?, callback: IMqttActionListener?): IMqttToken {
        trace("connect $serverURI as $clientId")
        return act(userContext, callback) { client.connect(options, userContext, callback) }
    }

    fun disconnect(userContext: Any?, callback: IMqttActionListener?): IMqttToken {
        trace("disconnect")
        return act(userContext, callback) { client.disconnect(userContext, callback) }
    }

    fun subscribe(topics: Array<String>, qos: IntArray, userContext: Any?, callback: IMqttActionListener?): IMqttToken {
        trace("subscribe ${topics.contentToString()}")
        return act(userContext, callback) { client.subscribe(topics, qos, userContext, callback) }
    }

    fun unsubscribe(topic: String, userContext: Any?, callback: IMqttActionListener?): IMqttToken {
        trace("unsubscribe $topic")
        return act(userContext, callback) { client.unsubscribe(topic, userContext, callback) }
    }

    fun publish(
        topic: String,
        payload: ByteArray,
        qos: Int,
        retained: Boolean,
        userContext: Any?,
        callback: IMqttActionListener?,
    ): IMqttDeliveryToken {
        val message = MqttMessage(payload)
        message.qos = qos
        message.isRetained = retained
        return client.publish(topic, message, userContext, callback)
    }

    /** As the service does, an action that Paho refuses at once (e.g. a disconnect while not connected) goes to its listener's onFailure. */
    private fun act(userContext: Any?, callback: IMqttActionListener?, action: () -> IMqttToken): IMqttToken =
        try {
            action()
        } catch (e: MqttException) {
            MqttToken(clientId).also {
                it.userContext = userContext
                callback?.onFailure(it, e)
            }
        }

    private fun trace(message: String) {
        if (traceEnabled) traceHandler?.traceDebug(message)
    }
}
