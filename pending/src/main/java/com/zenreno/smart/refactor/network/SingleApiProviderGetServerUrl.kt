package com.zenreno.smart.refactor.network

/**
 * Any failure reading the user's server URL falls back to the default serverUrl.
 */
suspend fun SingleApiProvider.getServerUrl(): String {
    // Check if user is logged in first
    return if (userRepo.isLogin()) {
        runCatching {
            userRepo.getServerUrl()
        }.getOrElse {
            serverUrl
        }
    } else {
        // Use default server URL if not logged in
        serverUrl
    }
}
