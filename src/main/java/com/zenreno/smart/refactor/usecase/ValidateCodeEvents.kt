package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.extensions.Tips
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState

// What sending and checking a verification code tells the page.

/** A code was sent: another may be asked for once [seconds] have run down to 0. */
data class CountDownEvent(val seconds: Int) : ValidateCodeUseCase.Event, ValidateBtnState

/** The code the user typed is the one sent. */
object ValidateCodeSuccessEvent : ValidateCodeUseCase.Event

/** The cloud refused to send or accept a code, with its error code. */
data class ShowDialogEvent(val errorCode: Int) : ValidateCodeUseCase.Event {
    val message get() = errorCode
}

/** A message for the user. */
data class ShowMessageAction(val message: Tips) : ValidateCodeUseCase.Event, ValidateCodeEvent

typealias MessageEvent = ShowMessageAction

/** The page shows or hides its loading indicator. */
data class LoadingEvent(val show: Boolean) : ValidateCodeUseCase.Event

/** The cloud wants a captcha solved before it sends a code to [userName]: the page shows it and hands back its answer. */
internal data class CaptchaSendEvent(val userName: String, val onCaptchaSent: (CaptchaInfoSendV2?) -> Unit) : ValidateCodeEvent

/** The code typed is the one sent to [account] (in [region]): the page goes on to set the password with it. */
data class ResetPasswordEvent2(val region: Region?, val account: String, val code: String) : ValidateCodeUseCase.Event

/** The code was sent for [type]: to bind an account that exists (CONNECT), or to sign up a new one (REGISTER). */
data class IgnoredEvent(val type: ValidateCodeUseCase.Type) : ValidateCodeUseCase.Event

/** The page goes on to set the password of [account] with the code checked ([type]: the agreement version accepted, 0 for the latest). */
data class ResetPasswordEvent(val type: Int, val region: Region?, val account: String, val code: String) : ValidateCodeEvent
