package mqttclient

import androidx.camera.core.impl.utils.AndroidLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import mqtt.dedup.DeviceCache
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Resumes a suspended client-wide action (kind 27: disconnect) when Paho reports it done. A
 * failure resumes with the error only when failOnError is set, else it is logged and the
 * continuation resumes normally.
 */
class ClientActionListener(
    private val continuation: CancellableContinuation<Unit>,
    private val kind: Int,
    private val client: DeviceCache,
    private val failOnError: Boolean,
) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        AndroidLog.info(TAG, "action $kind success, connected: ${client.isConnected()}")
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        AndroidLog.error(TAG, "action $kind failed: $exception")
        if (!continuation.isActive) return
        if (failOnError) {
            continuation.resumeWithException(exception ?: IllegalStateException("mqtt action $kind failed"))
        } else {
            continuation.resume(Unit)
        }
    }

    private companion object {
        const val TAG = "MqttConnectionManager"
    }
}
