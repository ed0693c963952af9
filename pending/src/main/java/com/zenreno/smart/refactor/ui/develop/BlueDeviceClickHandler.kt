/*
 * Handles a click on a scanned Bluetooth device row: it shows a toast with the holder's position
 * and the name, then passes the ScanResult to the adapter's onDeviceClick callback if one is set.
 */
package com.zenreno.smart.refactor.ui.develop

import android.bluetooth.le.ScanResult
import android.view.View
import android.widget.LinearLayout
import com.zenreno.smart.utils.ToastUtils

class BlueDeviceClickHandler(
    private val holder: BlueDeviceHolder,
    private val name: String,
    private val adapter: BlueDeviceAdapter,
    private val device: ScanResult,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val curPos = holder.position
        ToastUtils.showToast((holder.binding.root as LinearLayout).context, "开始连接设备[$curPos]$name")
        adapter.onDeviceClick?.invoke(device)
    }
}
