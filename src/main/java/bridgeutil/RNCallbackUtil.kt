package bridgeutil

import app.logging.Logger2
import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcManagerBase

/** Helpers of the plugin bridge's callback style: failures reach JS as (false, {error}). */
object RNCallbackUtil {
    @JvmStatic
    fun log(tag: String, message: String) {
        Logger2.info(tag, message)
    }

    @JvmStatic
    fun callbackError(errorCode: String, callback: Callback) {
        RpcManagerBase.invokeErrorCallback(errorCode, callback)
    }
}
