package communication

import com.facebook.react.bridge.Promise
import com.zenreno.sdk.api.IResultCallback

/**
 * Kind 20: settles saveDeviceExtraValue for a device of our own cloud: true on success, the
 * cloud's code and message on failure.
 */
class CommunicationIdManager(private val promise: Promise, val kind: Int) : IResultCallback {
    override fun onSuccess() {
        promise.resolve(true)
    }

    override fun onError(code: String?, errorMsg: String?) {
        promise.reject(code ?: "-1", errorMsg)
    }
}
