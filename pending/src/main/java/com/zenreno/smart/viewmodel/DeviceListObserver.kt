/*
 * Forwards every device list it receives, null included, unchanged to the view model's adapter.
 */
package com.zenreno.smart.viewmodel

import com.zenreno.smart.sdk.Device

// 设备列表回调：将收到的列表交给 ViewModel 的适配器
class DeviceListObserver(
    private val viewModel: DeviceSelectViewModel
) : (List<Device>?) -> Unit {

    override fun invoke(list: List<Device>?) {
        viewModel.deviceAdapter.setDevices(list)
    }
}
