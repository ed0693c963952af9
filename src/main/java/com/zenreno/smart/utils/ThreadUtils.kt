/*
 * Runs a task on whichever executor the caller supplies.
 */
package com.zenreno.smart.utils

import java.util.concurrent.Executor

object ThreadUtils {
    /** Runs [task] on [executor]. */
    @JvmStatic
    fun runAsync(executor: Executor, task: Runnable) = executor.execute(task)
}
