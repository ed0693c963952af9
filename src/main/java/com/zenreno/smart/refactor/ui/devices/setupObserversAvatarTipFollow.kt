package com.zenreno.smart.refactor.ui.devices

/**
 * Property reference for the avatar tip follow state, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversAvatarTipFollow = DevicesUiState::avatarTipFollow
