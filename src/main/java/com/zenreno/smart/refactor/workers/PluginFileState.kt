package com.zenreno.smart.refactor.workers

/**
 * Where a category plugin file of RnCardPluginFileRepo stands: being downloaded, or verified and
 * ready on disk.
 */
enum class PluginFileState {
    DOWNLOADING,
    READY,
}
