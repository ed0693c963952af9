package com.zenreno.smart.refactor.ui.devices

/**
 * Property reference for the avatar visibility, observed by DevicesFragmentV2's setupObservers.
 */
@Suppress("unused")
val setupObserversAvatarRealShow = DevicesUiState::avatarRealShow
