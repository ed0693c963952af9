package com.zenreno.smart.refactor.ui.devices

/**
 * Property reference for the pop big card device id, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversPopBigCardDeviceId = DevicesUiState::popBigCardDeviceId
