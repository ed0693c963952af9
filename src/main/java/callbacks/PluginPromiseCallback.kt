package callbacks

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.tuya.smart.sdk.api.ITuyaDataCallback

/**
 * Kind 28: answers getDeviceExtraInfoForKeyArray for a Tuya device from its property map. Every
 * requested key is present in the result, "" where the device has no value for it.
 */
class PluginPromiseCallback(
    val kind: Int,
    private val promise: Promise,
    private val keys: ReadableArray,
) : ITuyaDataCallback<Map<String, Any>> {
    override fun onSuccess(result: Map<String, Any>?) {
        val map = Arguments.createMap()
        for (i in 0 until keys.size()) {
            val key = keys.getString(i) ?: continue
            map.putString(key, result?.get(key)?.toString().orEmpty())
        }
        promise.resolve(map)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        promise.reject(errorCode ?: "-102", errorMessage ?: "getDeviceExtraInfoForKey error!")
    }
}
