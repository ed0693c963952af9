/*
 * Splash screen state: the shown content, starting at NoContentEvent, and the skip button,
 * starting hidden with countdown -1 and a no-op click.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.FlagHolder

data class SplashUiState(
    val splashUiState: SplashEventBase = NoContentEvent,
    val skipBtnState: SkipBtnState = SkipBtnState(
        countdownTime = -1,
        visible = false,
        onSkipClicked = {}
    )
) : FlagHolder(false)
