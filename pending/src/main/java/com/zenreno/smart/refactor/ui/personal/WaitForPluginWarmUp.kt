package com.zenreno.smart.refactor.ui.personal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits until the plugin warm-up state turns true, for at most 2000 ms.
 * Returns true if it did, false on timeout.
 */
suspend fun PersonalCenterNativeHost.waitForPluginWarmUp(): Boolean =
    withTimeoutOrNull(2000) {
        // Suspends until a true value arrives; a timeout yields null, hence false.
        pluginRepository.warmUpState.first { it }
    } != null
