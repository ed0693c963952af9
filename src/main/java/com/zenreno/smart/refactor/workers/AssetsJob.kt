/*
 * Runs AssetsJobAction for the given repo inside a fresh coroutineScope and suspends until it
 * finishes.
 */
package com.zenreno.smart.refactor.workers

import kotlinx.coroutines.coroutineScope

internal class AssetsJob(
    private val repo: RnCardPluginFileRepo,
) {
    suspend fun run() {
        coroutineScope {
            AssetsJobAction(repo).run()
        }
    }
}
