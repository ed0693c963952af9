/*
 * Calls repository.hasNewScanResult with null device and null scanResult.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal suspend fun hasNewScanResultResume(repository: BlueRemoterRepository) =
    repository.hasNewScanResult(
        device = null,
        scanResult = null,
    )
