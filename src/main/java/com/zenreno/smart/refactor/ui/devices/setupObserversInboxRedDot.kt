package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.ui.home.UiState

/**
 * Property reference for the inbox red dot, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversInboxRedDot = UiState::inboxRedDot
