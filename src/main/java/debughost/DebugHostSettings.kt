package debughost

import android.preference.PreferenceManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.utils.AppPreferences

/**
 * Puts the packager address the developer screen saved ("rn_debug_ip" and "rn_debug_port_device")
 * where React Native's dev support reads it: "debug_http_host" in the default preferences.
 */
object DebugHostSettings {
    private const val KEY_DEBUG_HTTP_HOST = "debug_http_host"

    @JvmStatic
    fun prepare() {
        val context = SdkUtils.appContext
        val ip = AppPreferences.getMiscString(context, "rn_debug_ip", "")
        if (ip.isNullOrBlank()) return
        val port = AppPreferences.getMiscString(context, "rn_debug_port_device", "")
        val host = if (port.isNullOrBlank()) ip else "$ip:$port"
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(KEY_DEBUG_HTTP_HOST, host)
            .apply()
    }
}
