/*
 * Plays the launch PAG animation once and suspends the caller until it finishes, loading the asset
 * on the IO dispatcher inside a lifecycleScope job. The continuation and a listener slot are
 * shared by the loading job and the cancellation handler. A completion listener resumes the
 * caller, a load or playback exception resumes it at once, and cancelling the caller cancels the
 * load and detaches the listener. loadLaunchComposition only loads the asset and logs how long the
 * work waited and ran.
 */
package com.zenreno.smart.refactor.ui.splash

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SplashBinding
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Logger2
import org.libpag.PAGFile
import org.libpag.PAGView
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal suspend fun SplashActivity.showLaunchAnim(
    binding: SplashBinding
) = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = Ref.ObjectRef<PAGView.PAGViewListener?>()
    val dispatchAt = SystemClock.elapsedRealtime()
    Logger2.d(TAG, "SplashDiag PAG dispatch request thread=${Thread.currentThread().name}")
    val loadJob = lifecycleScope.launch {
        try {
            val composition = withContext(Dispatchers.IO) {
                loadLaunchComposition(dispatchAt)
            }
            // The caller may have been cancelled, for instance by a timeout, while the load ran;
            // playback is then skipped.
            if (!continuation.isActive) {
                Logger2.d(TAG, "SplashDiag PAG load returned after continuation cancelled")
                return@launch
            }
            // SplashPagListener gets both the listener slot and the continuation; the slot is
            // filled before addListener so cancellation can always find it.
            val completeListener = SplashPagListener(listener, continuation)
            listener.element = completeListener
            binding.pagView.apply {
                setComposition(composition)
                // A repeat count of 1 plays the composition a single time.
                setRepeatCount(1)
                addListener(completeListener)
                play()
            }
        } catch (exception: CancellationException) {
            Logger2.d(TAG, "SplashDiag PAG load job cancelled")
            continuation.cancel(exception)
            throw exception
        } catch (exception: Exception) {
            listener.element?.let(binding.pagView::removeListener)
            listener.element = null
            // The isActive check avoids resuming a continuation that is already completed or
            // cancelled.
            if (continuation.isActive) continuation.resume(Unit)
            GeneralUtils.logMessageWithThree(
                "SplashDiag PAG exception type=",
                exception.javaClass.simpleName,
                ": ",
                exception.message.toString(),
                TAG
            )
        }
    }
    continuation.invokeOnCancellation {
        loadJob.cancel()
        listener.element?.let(binding.pagView::removeListener)
        listener.element = null
    }
}

private fun SplashActivity.loadLaunchComposition(dispatchAt: Long): PAGFile? {
    val workerStartAt = SystemClock.elapsedRealtime()
    Logger2.d(
        TAG,
        "SplashDiag PAG worker entered queueCost=${workerStartAt - dispatchAt}ms thread=${Thread.currentThread().name}"
    )
    // The path is relative to the app's assets; the result may be null, which the log line
    // records.
    return PAGFile.Load(assets, "pags/launcher.pag")
        .also { composition ->
            Logger2.d(
                TAG,
        "SplashDiag PAG native load returned nativeCost=${SystemClock.elapsedRealtime() - workerStartAt}ms null=${composition == null} thread=${Thread.currentThread().name}"
            )
        }
}
