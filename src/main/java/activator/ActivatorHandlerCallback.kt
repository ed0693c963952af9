package activator

import android.os.Handler
import android.os.Message
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.zenreno.internal.common.activator.DeviceActivator

/**
 * The configuration thread's results for [manager]: once the device answered the handshake, the
 * runs start (this maker's sends it the configuration with the token and awaits it; Tuya's when
 * it has a token) and the presenter hears the device was found; a failure goes on to the presenter.
 */
class ActivatorHandlerCallback(private val manager: ActivatorManager) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            4 -> {
                val thread = msg.obj as ActivatorManager.ApConfigThread
                if (!thread.running || !manager.active) return true
                manager.rrOptions?.let { options ->
                    manager.rrActivator = DeviceActivator(options, thread.payload, thread.network).also { it.start() }
                }
                manager.tuyaBuilder?.let { builder ->
                    manager.tuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(builder).also { it.start() }
                }
                manager.handler.sendEmptyMessage(4)
            }
            1 -> manager.handler.obtainMessage(1, msg.arg1, msg.arg2).sendToTarget()
        }
        return true
    }
}
