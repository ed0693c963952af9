/*
 * Refreshes the device order and then the scenes, reading mRRHome again before the second call so
 * that scenes use its current value.
 */
package com.zenreno.smart.refactor.ui.devices

internal class RefreshDeviceOrderAndScenes(
    private val viewModel: DevicesViewModelV2
) {
    suspend fun run() {
        val home = viewModel.mRRHome
        viewModel.devicesRepository.refreshDeviceOrder(home)
        val rrHome = viewModel.mRRHome
        viewModel.deviceUseCase.refreshScenes(rrHome)
    }
}
