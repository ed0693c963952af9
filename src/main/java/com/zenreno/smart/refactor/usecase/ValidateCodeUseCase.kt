package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.sendSmsCode
import com.zenreno.smart.refactor.data.repo.sendEmailCode
import com.zenreno.smart.refactor.data.repo.checkCode
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Sends verification codes (by SMS) and tells the page how it went, then counts down until another may be sent. */
class ValidateCodeUseCase(
    private val accountRepo: AccountRepository,
) {
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /** Sends a code of [type] to [phone] in [region] ([platform]: the third-party account being bound, if any). */
    fun sendCode(region: Region, phone: String, platform: ThirdPartyLoginPlatform?, type: Type, scope: CoroutineScope) {
        scope.launch { sendPhoneCode(region, platform, type, null, phone) }
    }

    /** As [sendCode], in the caller's order. */
    fun sendPhoneCode(region: Region, phone: String, platform: ThirdPartyLoginPlatform?, type: Type, scope: CoroutineScope) =
        sendCode(region, phone, platform, type, scope)

    /** Sends a code of [type] to an email (on the server of [region], else of the email). */
    suspend fun sendEmailCode(email: String, region: Region?, platform: ThirdPartyLoginPlatform?, type: Type) {
        eventChannel.send(LoadingEvent(true))
        val result = accountRepo.sendEmailCode(type.value, email, region, platform?.name.orEmpty())
        eventChannel.send(LoadingEvent(false))
        if (type == Type.CONNECT && result.isNoAccount()) return sendEmailCode(email, region, platform, Type.REGISTER)
        sent(result, type)
    }

    /** As [sendEmailCode], in the caller's order. */
    suspend fun sendCode(email: String, region: Region?, platform: ThirdPartyLoginPlatform?, type: Type) = sendEmailCode(email, region, platform, type)

    suspend fun sendEmailValidateCode(email: String, region: Region?, platform: ThirdPartyLoginPlatform?, type: Type) = sendEmailCode(email, region, platform, type)

    fun sendCodeWithScope(region: Region, phone: String, platform: ThirdPartyLoginPlatform?, type: Type, scope: CoroutineScope) = sendCode(region, phone, platform, type, scope)

    fun sendValidateCode(region: Region, phone: String, platform: ThirdPartyLoginPlatform?, type: Type, scope: CoroutineScope) = sendCode(region, phone, platform, type, scope)

    /**
     * Checks with the cloud that [code] is the one of [type] sent to [account] (an email, or a phone in [region]); a
     * right code hands the account on ([ResetPasswordEvent2]), a wrong one is refused with the cloud's code.
     */
    suspend fun validateCode(region: Region?, type: Type, account: String, code: String) {
        eventChannel.send(LoadingEvent(true))
        val result = accountRepo.checkCode(region, type.value, account, code)
        eventChannel.send(LoadingEvent(false))
        result.onSuccess { eventChannel.send(ResetPasswordEvent2(region, account, code)) }.onFailure {
            eventChannel.send(if (it is ApiException && it.code != 0) ShowDialogEvent(it.code) else MessageEvent(it.toTips()))
        }
    }

    suspend fun verifyCode(region: Region?, type: Type, account: String, code: String) = validateCode(region, type, account, code)

    suspend fun validateEmailCode(region: Region?, type: Type, account: String, code: String) = validateCode(region, type, account, code)

    private suspend fun onCaptchaInfoGenerated(captcha: CaptchaInfoSendV2, type: Type, region: Region, phone: String, platform: ThirdPartyLoginPlatform) =
        sendPhoneCode(region, platform, type, captcha, phone)

    private suspend fun sendPhoneCode(region: Region, platform: ThirdPartyLoginPlatform?, type: Type, captcha: CaptchaInfoSendV2?, phone: String) {
        eventChannel.send(LoadingEvent(true))
        val result = accountRepo.sendSmsCode(region, type.value, phone, captcha, platform?.name.orEmpty())
        eventChannel.send(LoadingEvent(false))
        if (type == Type.CONNECT && result.isNoAccount()) return sendPhoneCode(region, platform, Type.REGISTER, captcha, phone)
        sent(result, type)
    }

    /** Tells the page why a code was not sent, or what it was sent for ([type]) and counts down after it was. */
    private suspend fun sent(result: Result<Unit>, type: Type) {
        result.onFailure {
            eventChannel.send(if (it is ApiException && it.code != 0) ShowDialogEvent(it.code) else MessageEvent(it.toTips()))
        }.onSuccess {
            eventChannel.send(IgnoredEvent(type))
            for (seconds in COUNT_DOWN downTo 0) {
                eventChannel.send(CountDownEvent(seconds))
                if (seconds > 0) delay(1000)
            }
        }
    }

    /** A third-party account is bound to an account (CONNECT) that exists; for an email or phone that has none, a sign-up code is sent instead. */
    private fun Result<Unit>.isNoAccount() = (exceptionOrNull() as? ApiException)?.code == NO_ACCOUNT

    companion object {
        /** Seconds before another code may be sent. */
        const val COUNT_DOWN = 60

        /** The cloud's answer to a code asked for an email or phone that has no account. */
        const val NO_ACCOUNT = 2008
    }

    enum class Type(val value: String) {
        FORGET_PASSWORD("forget"),
        REGISTER("register"),
        LOGIN("login"),
        AUTH("auth"),
        BIND("bind"),
        CONNECT("connect")
    }

    // Sends the phone code with the returned captcha info, or reports a failure when there is none
    private inner class SmsSendResultCallback(
        private val scope: CoroutineScope,
        private val type: Type,
        private val region: Region,
        private val phone: String,
        private val platform: ThirdPartyLoginPlatform
    ) : (CaptchaInfoSendV2?) -> Unit {
        override fun invoke(captchaInfoSend: CaptchaInfoSendV2?) {
            // The callback is a plain function, so the suspending sends run in a coroutine started
            // in the caller's scope; nothing runs if that scope is cancelled.
            scope.launch {
                if (captchaInfoSend != null) {
                    sendPhoneCode(region, platform, type, captchaInfoSend, phone)
                } else {
                    // With no captcha info no code is sent; the message is queued before loading
                    // is switched off, so the failure always ends the loading state.
                    eventChannel.send(MessageEvent(StringResource(2131821430)))
                    eventChannel.send(LoadingEvent(false))
                }
            }
        }
    }

    // Handles captcha info generated for the SMS request
    private inner class SmsCaptchaCallback(
        private val scope: CoroutineScope,
        private val type: Type,
        private val region: Region,
        private val phone: String,
        private val platform: ThirdPartyLoginPlatform
    ) :
        (CaptchaInfoSendV2) -> Unit {
        /**
         * Captcha info is non-null here, so there is no failure branch.
         */
        override fun invoke(captchaInfoSend: CaptchaInfoSendV2) {
            scope.launch {
                onCaptchaInfoGenerated(captchaInfoSend, type, region, phone, platform)
            }
        }
    }


    sealed interface Event {

    }


}
