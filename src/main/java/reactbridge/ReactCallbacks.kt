package reactbridge

import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcManagerBase

/** Answers a bridge callback with a failure carrying errorCode, as (false, {error: errorCode}). */
fun callReactNativeWithParams(errorCode: String, callback: Callback?) {
    if (callback != null) {
        RpcManagerBase.invokeErrorCallback(errorCode, callback)
    }
}
