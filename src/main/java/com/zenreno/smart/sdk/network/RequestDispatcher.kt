package com.zenreno.smart.sdk.network

import java.util.concurrent.Executor

/** Runs the older SDK's request tasks on the network manager's executor. */
class RequestDispatcher(@JvmField val manager: NetworkManager) {
    @JvmField
    val executor: Executor = Executor { manager.executor.execute(it) }
}
