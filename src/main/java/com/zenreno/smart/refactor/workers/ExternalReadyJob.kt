/*
 * Runs ExternalReadyJobAction for one <category>_READY folder inside its own coroutineScope and
 * suspends until that action returns.
 */
package com.zenreno.smart.refactor.workers

import java.io.File
import kotlinx.coroutines.coroutineScope

internal class ExternalReadyJob(
    private val repo: RnCardPluginFileRepo,
    private val file: File,
) {
    suspend fun run() {
        coroutineScope {
            ExternalReadyJobAction(
                repo = repo,
                file = file,
            ).run()
        }
    }
}
