/*
 * Persists a developer toggle to the plugin cache under a key chosen by the mode given at
 * construction. For mode 1 and every mode above it, it also shows or hides the matching debug
 * layout on the owning activity.
 */
package com.zenreno.smart.activity

import android.view.View
import android.widget.CompoundButton
import com.zenreno.smart.react.PluginPreloadCache
import com.zenreno.smart.utils.PluginCacheUtils

class DeveloperSwitchListener(
    val activity: DeveloperActivity,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, enable: Boolean) {
        // Mode 0 stores the volume-language flag, mode 1 the mall debug flag, and any other value
        // the rn-debug flag.
        when (mode) {
            0 -> {
                PluginCacheUtils.putBoolean(
                    activity,
                    "key-volume-language",
                    enable
                )
            }

            1 -> {
                PluginCacheUtils.putBoolean(
                    button.context,
                    "key_mall_debug",
                    enable
                )
                activity.binding.mallDebugLayout.visibility =
                    if (enable) View.VISIBLE else View.GONE
            }

            else -> {
                PluginCacheUtils.putBoolean(
                    button.context,
                    "rn-debug",
                    enable
                )
                activity.binding.rnDebugLayout.visibility =
                    if (enable) View.VISIBLE else View.GONE
                // PluginPreloadCache.preload reads this same rn-debug flag, so holders cached
                // under the old setting are released and dropped here.
                PluginPreloadCache.clearAll()
            }
        }
    }

}
