/*
 * Runs filterAndConnectScanResults on the repository with no did and refreshOnly false.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal suspend fun filterAndConnectResume(repository: BlueRemoterRepository) =
    repository.filterAndConnectScanResults(
        did = null,
        refreshOnly = false,
    )
