package mqttaction

import androidx.camera.core.impl.utils.AndroidLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Resumes a suspended topic action (kind 23: unsubscribe, 26: subscribe) when Paho reports it
 * done. A failure resumes with the error when failOnError is set, else it is logged and the
 * continuation resumes normally.
 */
class TopicActionListener @JvmOverloads constructor(
    private val topic: String,
    private val kind: Int,
    private val continuation: CancellableContinuation<Unit>,
    private val failOnError: Boolean = true,
) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        AndroidLog.info(TAG, "action $kind success: $topic")
        if (continuation.isActive) continuation.resume(Unit)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        AndroidLog.error(TAG, "action $kind failed: $topic $exception")
        if (!continuation.isActive) return
        if (failOnError) {
            continuation.resumeWithException(exception ?: IllegalStateException("mqtt action $kind failed: $topic"))
        } else {
            continuation.resume(Unit)
        }
    }

    private companion object {
        const val TAG = "MqttConnectionManager"
    }
}
