/*
 * Runs one server refresh of the home for the devices screen, with the view model's foreground
 * refresh interval as the time limit. run shows loading, awaits RefreshHomeResult and passes its
 * Result to handleResult. A positive code launches the device order and scene refresh in the
 * caller's scope, while a non-positive code publishes an empty, loaded device list. Success,
 * failure and timeout all set loadingFlow to true, and onSmartRefreshFinished is called in finally
 * however run ends.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.SystemClock
import com.zenreno.smart.service.JobService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.Logger2

internal class GetDataFromServerTask(
    private val viewModel: DevicesViewModelV2,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.showLoading("getDataFromServer:refreshHome:start", !viewModel.loadingFlow.value)
        val t0 = SystemClock.elapsedRealtime()
        try {
            // withTimeout throws TimeoutCancellationException when the limit passes, which the
            // catch below handles, so handleResult runs only if the refresh returned in time.
            val result = withTimeout(DevicesViewModelV2.FOREGROUND_REFRESH_INTERVAL) {
                RefreshHomeResult(viewModel).run()
            }
            handleResult(scope, result, t0)
        } catch (e: TimeoutCancellationException) {
            val elapsed = SystemClock.elapsedRealtime() - t0
            Logger2.e("DevicesViewModel", "refreshHome timeout after ${elapsed}ms")
            markHomeLoaded()
        } finally {
            viewModel.onSmartRefreshFinished("getDataFromServer:refreshHome:end")
        }
    }

    private fun handleResult(
        scope: CoroutineScope,
        result: Result<Int>,
        t0: Long,
    ) {
        val elapsed = SystemClock.elapsedRealtime() - t0
        result.onSuccess { resultCode ->
            Logger2.d(
                "DevicesViewModel",
                "getDataFromServer refreshHome resultCode=$resultCode, elapsed=${elapsed}ms"
            )
            markHomeLoaded()
            // A code of zero or less stops here with an empty list marked loaded, which skips both
            // the job and the follow-up refresh.
            if (resultCode <= 0) {
                viewModel.updateDeviceData(DevicesUiState(isDeviceListLoaded = true, homeLoadStatus = 2, emptyList()))
                return
            }
            // isActive is cleared before the job is enqueued, so the job is enqueued at most once
            // until something sets the flag again.
            if (viewModel.isActive) {
                viewModel.isActive = false
                JobService.enqueueJob(viewModel.context, 110, null)
            }
            // The refresh is launched rather than awaited, so handleResult returns at once and the
            // follow-up refresh runs in the caller's scope.
            scope.launch { RefreshDeviceOrderAndScenes(viewModel).run() }
        }
        result.onFailure { e ->
            if (e is CancellationException) {
                Logger2.e("DevicesViewModel", "refreshHome timeout after ${elapsed}ms")
            } else {
                Logger2.e("DevicesViewModel", "getDataFromServer refreshHome failed: ${e.message}")
            }
            markHomeLoaded()
        }
    }

    private fun markHomeLoaded() {
        // compareAndSet is retried until it succeeds, so loadingFlow ends up true even if another
        // writer changes it between the read and the write.
        while (true) {
            val prev = viewModel.loadingFlow.value
            if (viewModel.loadingFlow.compareAndSet(prev, true)) break
        }
    }
}
