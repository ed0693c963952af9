/*
 * Collects dialog candidates from registered tasks and hands them out one at a time, in the order
 * set by the queue's comparator. Tasks are added first. Then exec runs every check concurrently,
 * fills the queue, marks the pool started and takes the first candidate. Later pollNext calls take
 * the rest while paused is false.
 */
package com.zenreno.smart.refactor.ui.dialog

import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.devices.MultiCaseFunction4
import java.util.PriorityQueue
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import sort.SortComparator

internal class DialogQueueTaskPool(
    private val onTaskDequeued: MultiCaseFunction4? = null,
    private val onTaskStart: ((PriorityDialogAction) -> Unit)? = null
) {
    val queue =
        PriorityQueue<PriorityDialogAction>(6, SortComparator(10))
    private val pendingTasks = mutableListOf<Task>()
    var paused = false
    /**
     * Set only after every check has finished, so pollNext returns nothing while results are still
     * arriving.
     */
    @Volatile
    private var started = false

    fun addTask(task: Task) {
        pendingTasks.add(task)
    }

    suspend fun exec() {
        coroutineScope {
            pendingTasks.map {
                async {
                    // A check that returns null adds nothing to the queue.
                    it.checkDialog.invoke()?.forEach {
                        queue.offer(it)
                    }
                }
            }.awaitAll()
            started = true
            pollNext()
        }
    }


    fun pollNext(): StringKeyProperty? {
        if (started && !paused) {
            // The size is read before polling so the callback gets both counts, for example 3
            // before and 2 after.
            val size = queue.size
            val nextDialog = queue.poll()
            if (nextDialog != null) {
                // 参数：出队的任务、出队前大小、出队后大小、剩余任务
                onTaskDequeued?.invoke(nextDialog, size, queue.size,queue.toList())
                onTaskStart?.invoke(nextDialog)
                return nextDialog.dialogAction
            }
        }
        // Null when the pool is not started, is paused, or has an empty queue.
        return null
    }


    fun printNext() {
        val next: StringKeyProperty? = pollNext()
        GeneralUtils.logMessageWithTwo("next [", next?.key.toString(), "]", "DialogQueueTaskPool")
    }
}
