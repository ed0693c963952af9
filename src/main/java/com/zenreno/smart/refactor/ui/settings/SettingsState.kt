package com.zenreno.smart.refactor.ui.settings

import com.zenreno.smart.refactor.ui.FlagHolder

/**
 * The settings page: the cache size in bytes, and whether a request or a cache clean is running.
 */
data class SettingsState(
    val cacheSize: Long,
    override val isLoading: Boolean,
    val isCleaning: Boolean,
) : FlagHolder(isLoading) {
    /** The cache size as shown, e.g. "0.0 MB". */
    val cacheSizeShow: String get() = String.format(java.util.Locale.US, "%.1f MB", cacheSize / (1024.0 * 1024.0))

    /** The cache row is dimmed while a clean runs. */
    val cacheAlpha: Float get() = if (isCleaning) 0.3f else 1f
}
