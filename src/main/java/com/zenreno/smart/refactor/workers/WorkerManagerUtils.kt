/*
 * Holds a worker that keeps a pending request of its own type in the WorkManager queue.
 */
package com.zenreno.smart.refactor.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit

class WorkerManagerUtils {
    /**
     * 每次运行时重新提交一个延迟3650天执行的DummyWorker，使任务队列中始终保留一个待执行的任务
     */
    class DummyWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        /**
         * enqueue here is not unique work, so each run adds a new request beside any already
         * queued; all of them share the DummyWorker tag, which lets them be found or cancelled
         * together.
         */
        override fun doWork(): Result {
            val workManager = WorkManagerImpl.getInstance(applicationContext)
            // 创建一个延迟3650天执行的一次性任务
            val workRequest = OneTimeWorkRequest.Builder(DummyWorker::class.java)
                .addTag("DummyWorker")
                .setInitialDelay(3650L, TimeUnit.DAYS)
                .build()


            // 将新的工作请求排入队列
            workManager.enqueue(workRequest)

            // 返回 Result.success
            return Result.success()
        }
    }
}
