package com.zenreno.smart.refactor.ui.inbox

import kotlinx.coroutines.runBlocking

// Asks the host's plugin repository whether the JS bundle file is available.
internal suspend fun MessageCenterReactNativeHost.getJSBundleFileAvailable(): Boolean {
    // The result comes straight from resolveBundleFile, after it finishes suspending.
    return bundleResolver.initPluginsInfo()
}

/** Blocks the calling thread while [getJSBundleFileAvailable] runs. */
fun MessageCenterReactNativeHost.getJSBundleFileAvailableBlocking(): Boolean = runBlocking { getJSBundleFileAvailable() }
