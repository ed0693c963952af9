package com.zenreno.smart.refactor.ui.devices

/**
 * Property reference for the tips info, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversTipsInfo = DevicesUiState::tipsInfo
