package com.zenreno.smart.refactor.ui.splash

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

// Waits a second, then shows the remaining seconds on the skip button from 4 down to 1.
internal suspend fun runSkipCountdown(model: SplashViewModel): Boolean {
    // The whole run takes about five seconds, and the last value 1 stays shown for a full second.
    delay(1.seconds)
    for (second in 4 downTo 1) {
        model.mutableState.update {
            it.copy(skipBtnState = it.skipBtnState.copy(countdownTime = second))
        }
        delay(1.seconds)
    }
    // A cancelled delay throws, so reaching here always means the full countdown ran.
    return true
}
