/*
 * Builds a transform that copies a DevicesUiState with one flag set: kind 0 sets refreshing, 1
 * sets loading, and any other kind sets showEmptyView.
 */
package com.zenreno.smart.refactor.ui.devices

class DeviceUiStateMapper(private val flag: Boolean, private val kind: Int) :
    Function1<DevicesUiState, DevicesUiState> {

    override fun invoke(state: DevicesUiState): DevicesUiState {
        return when (kind) {
            0 -> state.copy(isRefreshing = flag)
            1 -> state.copy(isLoading = flag)
            else -> state.copy(showEmptyView = flag)
        }
    }
}
