/*
 * Runs ExternalCommonJobAction for one installed external plugin folder inside its own
 * coroutineScope and suspends until that action returns.
 */
package com.zenreno.smart.refactor.workers

import java.io.File
import kotlinx.coroutines.coroutineScope

internal class ExternalCommonJob(
    private val repo: RnCardPluginFileRepo,
    private val file: File,
) {
    suspend fun run() {
        coroutineScope {
            ExternalCommonJobAction(
                repo = repo,
                file = file,
            ).run()
        }
    }
}
