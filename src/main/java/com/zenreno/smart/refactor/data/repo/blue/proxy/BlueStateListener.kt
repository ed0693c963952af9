/*
 * Handles each BlueResult passed in: a BlueClosedState calls disconnectAll on the shared
 * repository, while BlueConnectedEvent and every other result are only logged.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.zenreno.smart.refactor.data.repo.blue.BlueClosedState
import com.zenreno.smart.refactor.data.repo.blue.BlueConnectedEvent
import com.zenreno.smart.refactor.data.repo.blue.BlueResult
import app.logging.Logger2

internal class BlueStateListener(
    private val repository: BlueRemoterRepository
) : suspend (BlueResult) -> Unit {
    override suspend fun invoke(
        state: BlueResult
    ) {
        when (state) {
            is BlueConnectedEvent -> {
                Logger2.info("BlueRemoterRepository", "蓝牙已打开")
            }

            is BlueClosedState -> {
                Logger2.info("BlueRemoterRepository", "蓝牙已关闭")
                // Runs after the log line, so the closed state is recorded even if disconnectAll
                // throws.
                repository.disconnectAll()
            }

            else -> {
                Logger2.info("BlueRemoterRepository", "蓝牙状态变化: $state")
            }
        }
    }
}
