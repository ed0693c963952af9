package interceptors

import com.facebook.react.bridge.Promise
import com.tuya.smart.sdk.api.ITuyaDataCallback

/**
 * Kind 17: settles saveDeviceExtraValue for a Tuya device; the promise gets the SDK's result.
 */
class ModeItemLimitInterceptor(private val promise: Promise, val kind: Int) : ITuyaDataCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        promise.resolve(result == true)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        promise.reject(errorCode ?: "-1", errorMessage)
    }
}
