package com.zenreno.smart.refactor.ui.inbox

// Asks the host's plugin repository whether the JS bundle file is available.
internal suspend fun MessageCenterNativeHost.getJSBundleFileAvailable(): Boolean {
    // The result comes straight from resolveBundleFile, after it finishes suspending.
    return bundleResolver.resolveBundleFile()
}
