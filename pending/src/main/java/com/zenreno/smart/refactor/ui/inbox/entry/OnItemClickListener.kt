/*
 * Callback that receives the clicked view and the Device at that row.
 */
package com.zenreno.smart.refactor.ui.inbox.entry

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View, device: com.zenreno.smart.refactor.ui.devices.Device)
}
