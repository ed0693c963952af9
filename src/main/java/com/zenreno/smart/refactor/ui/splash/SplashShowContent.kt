/*
 * Waits at most five seconds for the launch animation, then notifies the splash content that the
 * animation phase is over, whether it finished, failed or timed out.
 */
package com.zenreno.smart.refactor.ui.splash

import android.os.SystemClock
import app.ui.binding.SplashBinding
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger2
import kotlin.time.Duration.Companion.seconds

internal suspend fun SplashActivity.showContent(
    content: SplashEventBase,
    binding: SplashBinding
) {
    val beforeAnimWaitAt = SystemClock.elapsedRealtime()
    GeneralUtils.logMessage(
        "SplashDiag PAG await start thread=",
        Thread.currentThread().name,
        TAG
    )
    // On timeout withTimeoutOrNull cancels showLaunchAnim, which runs its cancellation cleanup,
    // and returns null; otherwise it returns Unit.
    val animResult = withTimeoutOrNull(5.seconds) {
        showLaunchAnim(binding)
    }
    if (animResult == null) {
        Logger2.d(
            TAG,
            "SplashDiag PAG timeout cost=${SystemClock.elapsedRealtime() - beforeAnimWaitAt}ms thread=${Thread.currentThread().name}"
        )
    }
    // Next, content is cast to AnimComplete, which throws ClassCastException for any content that
    // does not implement it.
    Logger2.d(TAG, "SplashDiag PAG callback before result=${animResult != null}")
    (content as AnimComplete).onAnimComplete()
    Logger2.d(TAG, "SplashDiag PAG callback after")
}
