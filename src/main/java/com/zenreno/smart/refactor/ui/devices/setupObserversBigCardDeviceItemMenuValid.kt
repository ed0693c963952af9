package com.zenreno.smart.refactor.ui.devices

/**
 * True only when effectiveCardType is 3 and bigCardDeviceSelected is non-empty.
 */
val DevicesUiState.bigCardDeviceItemMenuValid: Boolean
    get() = effectiveCardType == 3 &&
        bigCardDeviceSelected.isNotEmpty()

/**
 * Property reference for the big card item menu validity, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversBigCardDeviceItemMenuValid = DevicesUiState::bigCardDeviceItemMenuValid
