package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.Tips

// What a sign-in attempt ends in, for the account pages to act on.

/** The user must read and accept the agreements of the region before signing in. */
data class LoginRegionEvent(val region: Region?) : LoginEvent

/** A third-party account that is bound to no account yet: the user binds or signs up first. */
data class AgreementRequiredEvent(val platform: ThirdPartyLoginPlatform) : LoginEvent

/** The account needs a second step (a code) before the sign-in completes, or a password set first. */
data class LoginPendingEvent(val account: String, val needSetPwd: Boolean, val region: Region? = null) : LoginEvent

/** Signed in: the account pages close. */
object FinishLoginEvent : LoginEvent

/** Nothing to do, as when there is no sign-in to retry. */
class LoginIdleEvent : LoginEvent

/** The user cancelled a third-party sign-in. */
data class LoginCancelEvent(val message: String) : LoginEvent

/** The sign-in failed; the tips say why. */
data class ErrorResult(val error: Tips) : LoginEvent
