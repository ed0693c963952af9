/*
 * Runs CheckUpgradeAction for this repo on the repo's workContext and suspends until it finishes.
 */
package com.zenreno.smart.refactor.workers

import kotlinx.coroutines.withContext

internal suspend fun RnCardPluginFileRepo.checkUpgradeAsync() {
    withContext(workContext) {
        CheckUpgradeAction(this@checkUpgradeAsync).run()
    }
}
