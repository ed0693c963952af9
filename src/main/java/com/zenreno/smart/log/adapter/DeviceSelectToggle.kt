/*
 * Click handler that flips a device row's selection in both model and view.
 */
package com.zenreno.smart.log.adapter

import android.view.View
import model.SelectableDevice

internal class DeviceSelectToggle(
    private val holder: DeviceLogAdapter.DeviceViewHolder,
    private val device: SelectableDevice
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The view's current state is read and negated, and that one value is written to both, so
        // they stay in step.
        val selected = !holder.selectable.view.isSelected
        device.selected = selected
        holder.selectable.view.isSelected = selected
    }
}
