package com.zenreno.smart.sdk.misc

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the older pages' background tasks (requests that block) off the main thread. */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
