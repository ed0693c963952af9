/*
 * Hands out a single cached WorkManagerImpl, set up on the first synchronised call. On that call
 * it also makes sure a request tagged DummyWorker is queued or running. If none is, it enqueues
 * one with a 3650-day initial delay before caching the instance.
 */
package com.zenreno.smart.refactor.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

import java.util.concurrent.TimeUnit

object WorkManagerHolder {
    @Volatile
    lateinit var workManager: WorkManagerImpl

    @Synchronized
    fun getWorkManager(context: Context): WorkManager {
        if (::workManager.isInitialized) {
            return workManager
        }
        val m = WorkManagerImpl.getInstance(context)
        // get() blocks the calling thread until the stored work infos have been read.
        val workList = m.getWorkInfosByTag("DummyWorker").get()
        val activeIndex = workList?.indexOfFirst {
            it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING
        } ?: -1
        // 没有排队或运行中的 DummyWorker 时，入队一个延迟 3650 天的任务
        if (activeIndex < 0) {
            val request = OneTimeWorkRequest.Builder(WorkerManagerUtils.DummyWorker::class.java)
                .addTag("DummyWorker")
                .setInitialDelay(3650L, TimeUnit.DAYS)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
        workManager = m
        return workManager
    }
}
