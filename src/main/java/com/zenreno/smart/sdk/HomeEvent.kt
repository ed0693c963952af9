package com.zenreno.smart.sdk

/**
 * One-off event for the home screen (RRHomeViewModel.events). Kind 8: a plugin page was opened
 * before the home's device list was cached (the app was started straight into the page).
 */
data class HomeEvent(val kind: Int)
