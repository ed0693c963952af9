/*
 * Reacts to observed values according to kind. For kind 0, a true value first clears the plugin
 * preload cache if the SDK flag asks for it, then posts a BusEvent with what set to 1.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.Observer
import com.zenreno.smart.react.PluginPreloadCache
import com.zenreno.smart.sdk.GlobalEventBus
import com.zenreno.smart.sdk.ZenrenoSdk
import event.BusEvent
import logging.AppLogger

class DevicesObserver(
    @JvmField
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {

        when(kind) {
            0 -> {
                // A null or non-Boolean value throws here.
                val g: Boolean = t as Boolean

                if (g) {
                    AppLogger.info("DevicesFragment", "mRNBackToRefresh")

                    with(ZenrenoSdk.getInstance().needClearPluginCache.value) {
                        // The cache is cleared only when the flag is true, and OooOO0O is then
                        // called with false.
                        if (this.value == true) {
                            PluginPreloadCache.clearAll()
                            this.OooOO0O(false)
                        }
                    }

                    val event = BusEvent().apply {
                        what = 1
                    }
                    // If GlobalEventBus.bus is null, the event is dropped.
                    GlobalEventBus.bus?.OooO0Oo(event)
                }
            }
            else -> {
                val list = t as List<*>?
            }
        }
    }
}
