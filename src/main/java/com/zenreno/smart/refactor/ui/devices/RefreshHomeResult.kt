/*
 * Delegates one home refresh for the view model's current home to deviceUseCase and returns its
 * Result.
 */
package com.zenreno.smart.refactor.ui.devices

internal class RefreshHomeResult(private val viewModel: DevicesViewModelV2) {
    suspend fun run(): Result<Int> {
        val rrHome = viewModel.mRRHome
        return viewModel.deviceUseCase.refreshHome(rrHome)
    }
}
