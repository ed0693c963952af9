package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ValidateCodeUseCase(

) {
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
