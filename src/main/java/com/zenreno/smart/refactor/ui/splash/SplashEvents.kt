package com.zenreno.smart.refactor.ui.splash

/** Initial splash content: nothing shown yet. */
object NoContentEvent : SplashEventBase() {
    override fun toString(): String = "NoContent"
}

/** The agreements were accepted: the splash goes on to the home screen. */
object AgreementAgreedEvent : SplashViewModel.SplashEvent

/** The agreements were declined or the session is gone: the splash opens the account screen. */
object AgreementDeclinedEvent : SplashViewModel.SplashEvent

/** The device looks rooted: the splash shows its one-button warning dialog. */
object RootDialogEvent : SplashViewModel.SplashEvent
