/*
 * Returns the given UI state as it is, whatever dataLoading holds.
 */
package com.zenreno.smart.refactor.ui.devices

internal fun selectUiState(
    uiState: DevicesUiState,
    dataLoading: Boolean,
): DevicesUiState {
    return uiState
}
