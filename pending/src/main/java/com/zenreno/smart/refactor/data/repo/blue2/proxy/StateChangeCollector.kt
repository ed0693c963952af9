/*
 * Reacts to Bluetooth state results for BlueRemoterRepository2. Only BlueClosedState triggers
 * action, disconnecting all devices, while BlueConnectedEvent and other states are just logged.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.zenreno.smart.refactor.data.repo.blue.BlueClosedState
import com.zenreno.smart.refactor.data.repo.blue.BlueConnectedEvent
import com.zenreno.smart.refactor.data.repo.blue.BlueResult
import kotlinx.coroutines.withContext
import logging.AppLog

class StateChangeCollector(private val repo: BlueRemoterRepository2) {
    suspend fun onState(state: BlueResult) {
        when (state) {
            is BlueConnectedEvent -> {
                AppLog.info("BlueRemoterRepository2", "蓝牙已打开")
            }

            is BlueClosedState -> {
                AppLog.info("BlueRemoterRepository2", "蓝牙已关闭")
                // onState suspends until disconnectAll returns on the IO dispatcher, so the caller
                // resumes only after that.
                withContext(repo.ioDispatcher) {
                    repo.disconnectAll()
                }
            }

            else -> {
                AppLog.info("BlueRemoterRepository2", "蓝牙状态变化: $state")
            }

        }
    }
}
