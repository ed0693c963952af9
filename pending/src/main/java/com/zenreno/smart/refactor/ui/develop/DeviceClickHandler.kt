/*
 * Forwards a click to the adapter's onDeviceClick callback with the bound Device; nothing happens
 * when no callback is set.
 */
package com.zenreno.smart.refactor.ui.develop

import android.view.View
import com.zenreno.smart.refactor.ui.devices.Device

class DeviceClickHandler(
    private val adapter: DeviceAdapter,
    private val device: Device,
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onDeviceClick?.invoke(device)
    }
}
