package com.zenreno.smart.refactor.ui.devices

/**
 * Property reference for the intelligent active state, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversIntelligentActive = DevicesUiState::intelligentActive
