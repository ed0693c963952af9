/*
 * Stores the debug mode picked in a radio group. Each of nine recognised checked IDs writes its
 * own integer from 1 to 9 under the "rn_debug_type" key through PluginCacheUtils, and any other ID
 * changes nothing. The branch that stores 8 also reads the IP and port fields from the activity's
 * view binding and saves them as one host string in default shared preferences.
 */
package com.zenreno.smart.activity

import android.preference.PreferenceManager
import android.widget.RadioGroup
import com.zenreno.smart.utils.PluginCacheUtils

/**
 * 模式切换回调
 * */
class DebugTypeCheckedListener(private val activity: DeveloperActivity) :
    RadioGroup.OnCheckedChangeListener {
    /**
     * Values rise by one with consecutive IDs, so 2131297012 stores 1 and 2131297020 stores 9; a
     * button with any other ID needs its own branch to be recorded.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            2131297012 -> {
                PluginCacheUtils.putInt(
                    activity,
                    1,
                    "rn_debug_type"
                )
            }
            2131297013 -> {
                PluginCacheUtils.putInt(
                    activity,
                    2,
                    "rn_debug_type"
                )
            }
            2131297014 -> {
                PluginCacheUtils.putInt(
                    activity,
                    3,
                    "rn_debug_type"
                )
            }
            2131297015 -> {
                PluginCacheUtils.putInt(
                    activity,
                    4,
                    "rn_debug_type"
                )
            }
            2131297016 -> {
                PluginCacheUtils.putInt(
                    activity,
                    5,
                    "rn_debug_type"
                )
            }
            2131297017 -> {
                PluginCacheUtils.putInt(
                    activity,
                    6,
                    "rn_debug_type"
                )
            }
            2131297018 -> {
                PluginCacheUtils.putInt(
                    activity,
                    7,
                    "rn_debug_type"
                )
            }
            2131297019 -> {
                PluginCacheUtils.putInt(
                    activity,
                    8,
                    "rn_debug_type"
                )
                //保存调试地址
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                // Trimming with it <= ' ' removes spaces and control characters from both ends
                // before the two values are joined by a colon.
                val ip = activity.developerBinding().etHttpIp.text.toString().trim { it <= ' ' }
                val port = activity.developerBinding().etHttpPort.text.toString().trim { it <= ' ' }
                val ipPort = "$ip:$port"
                // The host is read only at the moment this option is checked, so later edits to
                // the fields are not saved until the option is checked again.
                prefs.edit().putString("debug_http_host", ipPort).apply()
            }
            2131297020 -> {
                PluginCacheUtils.putInt(
                    activity,
                    9,
                    "rn_debug_type"
                )
            }
            else -> {}
        }

    }
}
