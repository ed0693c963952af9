/*
 * Contract for a host that shows, tracks and dismisses plugin modules by card type.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType

interface DevicesHost {
    fun showPlugin(type: HomeCardType, pluginName: String)

    fun hasActiveModule(): Boolean

    fun dismissModule(type: HomeCardType)
}
