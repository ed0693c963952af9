/*
 * Forwards one received value, paired with its device id, to repo.scanResultEvents through tryEmit
 * without suspending. A rejected emit or a thrown exception is logged with the id and size, never
 * rethrown.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import logging.AppLog

internal class CharacteristicChangeHandler(
    private val repo: BlueRemoterRepository2,
    private val did: String,
    private val value: ByteArray,
    private val size: Int
) {
    operator fun invoke() {
        runCatching {
            val emitted = repo.scanResultEvents.tryEmit(did to value)
            if (!emitted) {
                AppLog.warn("BlueRemoterRepository2", "receiveDataFlow tryEmit failed [$did][$size]")
            }
        }.onFailure {
            AppLog.warn(
                "BlueRemoterRepository2",
                "receiveDataFlow emit failed [$did][$size]: ${it.message}"
            )
        }
    }
}
