package com.zenreno.smart.refactor.ui.personal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits until the plugin warm-up state turns true, for at most 2000 ms.
 * Returns true if it did, false on timeout.
 */
suspend fun PersonalCenterReactHost.waitForPluginWarmUp(): Boolean =
    withTimeoutOrNull(2000) {
        // Suspends until a true value arrives; a timeout yields null, hence false.
        pluginRepository.ready.first { it }
    } != null

/** Blocks the calling thread while [waitForPluginWarmUp] runs. */
fun PersonalCenterReactHost.waitForPluginWarmUpBlocking(): Boolean = runBlocking { waitForPluginWarmUp() }
