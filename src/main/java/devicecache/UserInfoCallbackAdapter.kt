package devicecache

import com.zenreno.smart.sdk.DeviceSummary

/** The older device page's devices by did: its view model keeps them, and replaces one whose information changed. */
object UserInfoCallbackAdapter {
    @JvmField
    val map: MutableMap<String, DeviceSummary> = LinkedHashMap()
}
